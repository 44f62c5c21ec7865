/*
 * Parses the task status into a TaskBean on Personage_Glod_0429 and shows the score_result text
 * followed by the number of finished tasks out of 4. Errors get only the base handling.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.TaskBean;
import com.zalriro.flypowersmart.fragment.Personage_Glod_0429;

public class Glory0429TaskCallback extends ResultHandler {
  final Personage_Glod_0429 personageGlod0429;

  public Glory0429TaskCallback(Personage_Glod_0429 personageGlod0429) {
    this.personageGlod0429 = personageGlod0429;
  }

  @Override
  public void onError() {
    super.onError();
  }

  @Override
  public void onSuccess(String data) {
    personageGlod0429.setTaskBean(personageGlod0429.getGson().fromJson(data, TaskBean.class));
    // A task counts only when its field equals the exact target string: BattingTimes 20, Share 2,
    // AddTalk 2, AddResponse 5. For example, Share "2" plus AddResponse "5" gives 2/4, and "21"
    // would not count.
    int finishedCount = 0;
    if (personageGlod0429.getTaskBean().errDesc.BattingTimes.contentEquals("20")) {
      finishedCount++;
    }
    if (personageGlod0429.getTaskBean().errDesc.Share.contentEquals("2")) {
      finishedCount++;
    }
    if (personageGlod0429.getTaskBean().errDesc.AddTalk.contentEquals("2")) {
      finishedCount++;
    }
    if (personageGlod0429.getTaskBean().errDesc.AddResponse.contentEquals("5")) {
      finishedCount++;
    }
    String scoreResult = personageGlod0429.getString(R.string.score_result) + finishedCount + "/4";
    personageGlod0429.getScoreText().setText(scoreResult);
  }
}
