/*
 * Handles the daily-task response for a PkChallengeDialog. The JSON is parsed with the owner's
 * Gson into owner.dailyTask, which PkUserCallback later passes to the result dialog, and the level
 * line, remaining-count text and score view are filled from it.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.KillPkEveryDayTaskBean;

class DailyTaskCallback extends ResultHandler {
    final PkChallengeDialog owner;

    DailyTaskCallback(PkChallengeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        owner.dailyTask = owner.gson.fromJson(response, KillPkEveryDayTaskBean
                .class);

        owner.userLevelView.setText("Lv " + owner.dailyTask
                .getErrDesc().getLevel() + " " + owner.userInfo.errDesc.UserName);

        Logger.log("PK扣杀", "addSpeedBean.getErrDesc().getDateSmashTimes()result="
                + owner.dailyTask
                .getErrDesc().getDateSmashTimes());

        // The count arrives as a string: "0" disables the challenge button, while "3" leaves it as
        // it is, and nothing here re-enables it. A non-numeric count makes parseInt throw.
        if (Integer.parseInt(owner.dailyTask.getErrDesc()
                .getDateSmashTimes()) < 1) {
            owner.challengeButton.setEnabled(false);
        }

        String text = owner.context.getString(R.string.smash_left_prefix) +
                owner.dailyTask
                .getErrDesc().getDateSmashTimes() +
                owner.context.getString(R.string.smash_left_suffix);
        owner.remainingTimesView.setText(text);

        owner.scoreView.setText(owner.dailyTask
                .getErrDesc().getScore());
    }
}
