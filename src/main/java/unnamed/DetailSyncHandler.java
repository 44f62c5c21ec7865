/*
 * Runs the device sync on an Android Handler: byte frames arrive in msg.obj, and the command byte
 * at index 2 selects the step. Frames 7 and 8 fill currentMain with one day's summary and save it.
 * Frame 32 ends the summary pass and starts the per-day detail requests and the daily-totals
 * upload. Frames 5 store single detail records, and frame 34 ends a day's transfer, either asking
 * for missing records or moving to the next queued day. Empty messages 188 and 12000 come from the
 * totals callback and the read timeout. Details are uploaded once the refresh queue drains.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.ChangCiBean;
import com.zalriro.flypowersmart.beans.ChangCiData;
import com.zalriro.flypowersmart.beans.Data;
import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.DetialTable;
import com.zalriro.flypowersmart.model.MainTable;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailSyncHandler extends Handler {
    /**
     * Day record reused across frames: frames 7 and 8 fill it during the summary pass, then
     * startDetailRequest points it at the queued day whose details are being read.
     */
    MainTable currentMain;
    /**
     * One detail row object, refilled by every frame 5 before it is inserted.
     */
    DetialTable currentDetail;
    /**
     * Counts the frame 7 and frame 8 records of the current summary pass; an acting frame 32
     * resets both to 0.
     */
    private int mainRecordCount;
    private int summaryRecordCount;
    /**
     * Set when frame 8 sees the two counts disagree. It stops saving days and makes the next
     * acting frame 32 skip the detail and totals work.
     */
    private boolean countMismatch;
    /**
     * Shared by frames 32 and 34. Each such frame flips it, and only a frame arriving while it is
     * true does any work. Starting from true, the first, third, fifth and later odd-numbered of
     * these frames act, and the others are skipped.
     */
    private boolean replyGate;
    /**
     * Maps a day value, as a string, to the 1-based order of its frame 7 in this pass; that number
     * is sent as the day byte of detail requests.
     */
    Map<String, Integer> dateIndexMap;
    /**
     * Record indexes of the current day not found in storage; resendMissingPacket asks for them
     * one at a time.
     */
    List<Integer> missingIndexes;
    /**
     * True while missing records are being asked for again, so frame 34 continues the existing
     * list instead of rebuilding it.
     */
    private boolean isResending;
    /**
     * Running count of detail frames, posted as progress.
     */
    private int progressCount;
    /**
     * Rows whose totals went out in the latest uploadDailyTotals request; message 188 marks them
     * uploaded.
     */
    List<MainTable> pendingUploads;
    /**
     * Days still to read details for; startDetailRequest makes its head the current day.
     */
    private List<MainTable> refreshQueue;
    private Gson gson;

    /**
     * Keeps a score within 40 to 100: 25 becomes 40, 130 becomes 100, and 72 stays 72.
     */
    private int clampPercent(int percent) {
        if(percent<40){
            percent=40;
        }else if(percent>100){
            percent=100;
        }
        return percent;
    }

    /**
     * replyGate starts true, so the first frame 32 or 34 acts.
     */
    public DetailSyncHandler(Looper looper) {
        super(looper);
        currentMain = new MainTable();
        currentDetail = new DetialTable();
        mainRecordCount = 0;
        summaryRecordCount = 0;
        countMismatch = false;
        replyGate = true;
        dateIndexMap = new HashMap();
        missingIndexes = new ArrayList();
        isResending = false;
        progressCount = 0;
        gson = new Gson();
    }

    /**
     * Returns the highest Speed among records of Type 4. It returns 0 when detail is null or holds
     * no such record. saveCurrentDay and uploadDetails compare the result with the stored smash
     * speed.
     */
    private int maxSmashSpeed(final DetailDataBean detail) {
        if (detail != null) {
            int max = 0;
            for (int i = 0; i < detail.Data.size(); ++i) {
                if (detail.Data.get(i).Type.contentEquals("4") && max < NumberUtils.toInt(detail.Data.get(i).Speed)) {
                    max = NumberUtils.toInt(detail.Data.get(i).Speed);
                }
            }
            return max;
        }
        return 0;
    }

    /**
     * Sorts the caller's list in place, largest first, and reads the head. An empty list would
     * throw; isIncomplete avoids that by checking the size first.
     */
    private int maxNumIndex(final List<String> numIndexList) {
        Collections.sort(numIndexList, new DescendingStringComparator(this));
        return Integer.parseInt(numIndexList.get(0));
    }

    /**
     * True when at least two indexes are stored and the highest is below the expected count:
     * stored 0, 1, 3 with 5 expected gives 3 < 5. It leaves the list sorted in descending order.
     */
    private boolean isIncomplete(final List<String> numIndexList, final int totalTimes) {
        return numIndexList.size() > 1 && maxNumIndex(numIndexList) < totalTimes;
    }

    // Splits the swings into sessions at time gaps over 120 and counts the sessions with at least 50 swings
    private int countSessions(final DetailDataBean detail) {
        ChangCiBean bean = null;
        // Fewer than 50 records skip the walk and yield 0.
        if (detail != null && detail.Data.size() >= 50) {
            // Reorders detail.Data in place, so the bean the caller passed is sorted afterwards.
            Collections.sort(detail.Data, new DataComparator(this));
            bean = new ChangCiBean();
            bean.dataList = new ArrayList<ChangCiData>();
            bean.date = detail.Date;
            List<Data> list = new ArrayList<Data>();
            int maxSpeed = 0;
            // Holds the previous record's time; 0 means none yet, so the first record is compared
            // with itself and gives a gap of 0.
            long tempTime = 0L;
            for (int i = 0; i < detail.Data.size(); ++i) {
                final Data tempData = detail.Data.get(i);
                list.add(tempData);
                if (maxSpeed < Integer.parseInt(tempData.Speed)) {
                    maxSpeed = Integer.parseInt(tempData.Speed);
                }
                if (tempTime == 0L) {
                    tempTime = TimeUtils.parseTime(tempData.Time);
                }
                // A group closes when the gap to the previous record exceeds 120 in
                // TimeUtils.parseTime units, or at the last record.
                if (TimeUtils.parseTime(tempData.Time) - tempTime > 120L || i == detail.Data.size() - 1) {
                    if (list.size() >= 50) {
                        // Except at the last record, the record that opened the gap belongs to the
                        // next group, so it is taken off before the figures are built.
                        if (i != detail.Data.size() - 1) {
                            list.remove(list.size() - 1);
                        }
                        final ChangCiData changCiData = new ChangCiData();
                        changCiData.battingTimes = list.size();
                        changCiData.maxSpeed = maxSpeed;
                        changCiData.startTime = TimeUtils.parseTime(list.get(0).Time);
                        changCiData.endTime = TimeUtils.parseTime(list.get(list.size() - 1).Time);
                        changCiData.duration = changCiData.endTime - changCiData.startTime;
                        // Example: maxSpeed 180 gives 180 / 2.4 = 75.
                        changCiData.explosiveGoal=clampPercent ((int)(maxSpeed/2.4f));
                        // Records per time unit, scaled by 500: 60 records over a duration of 600
                        // give 50. A zero duration divides to infinity, which casts to
                        // Integer.MAX_VALUE and clamps to 100.
                        changCiData.confrontationGoal=clampPercent ((int)(500*((float)list.size()/changCiData.duration/1)));
                        final List<Double> tempValueList = new ArrayList<Double>();
                        final List<Double> tempForList = new ArrayList<Double>();
                        for (int j = 0; j < list.size(); ++j) {
                            tempValueList.add(Double.valueOf(list.get(j).Speed));
                            if (list.get(j).Type.equalsIgnoreCase("4")) {
                                // Only type 4 records contribute force, divided by 10; the other
                                // types just raise their counters.
                                tempForList.add(Double.parseDouble(list.get(j).Force) / 10.0);
                                ++changCiData.koushaNum;
                            } else if (list.get(j).Type.equalsIgnoreCase("5")) {
                                ++changCiData.pingdangNum;
                            } else if (list.get(j).Type.equalsIgnoreCase("6")) {
                                ++changCiData.tiaoqiuNum;
                            } else if (list.get(j).Type.equalsIgnoreCase("7")) {
                                ++changCiData.gaoyuanNum;
                            } else if (list.get(j).Type.equalsIgnoreCase("8")) {
                                ++changCiData.pingchouNum;
                            } else if (list.get(j).Type.equalsIgnoreCase("9")) {
                                ++changCiData.cuoqiuNum;
                            }
                        }
                        changCiData.timeList = new ArrayList<Long>();
                        for (int j = 0; j < list.size(); ++j) {
                            changCiData.timeList.add(TimeUtils.parseTime(list.get(j).Time));
                        }
                        bean.dataList.add(changCiData);
                    }
                    // Kept or not, the group restarts with the current record as its first entry.
                    list.clear();
                    maxSpeed = 0;
                    list.add(tempData);
                }
                tempTime = TimeUtils.parseTime(tempData.Time);
            }
        } else {
            bean = new ChangCiBean();
            bean.dataList = new ArrayList<ChangCiData>();
        }
        // Only the number of kept groups leaves this method; an empty bean gives 0.
        return (bean == null || bean.dataList.size() == 0) ? 0 : bean.dataList.size();
    }

    /**
     * Runs on the read timeout. It keeps whatever detail rows arrived and sets the refresh flag to
     * 1, so a later loadRefreshQueue picks the day again. It then recomputes the session count and
     * max smash speed from the stored rows; a change in either marks the day for a new totals
     * upload. refreshQueue is not moved on.
     */
    private void saveCurrentDay() {
        isResending = false;
        MyApplication.getInstance().isFirstLaunch = false;
        currentMain.setIsNeedRefreshDetial("1");
        if (DataBaseUtils.isExistsDate(DetialTable.class, currentMain.getdate())) {
            final List<DetialTable> tempList = DataBaseUtils.selectOfWhere(DetialTable.class, "date = ?", new String[]{currentMain.getdate()});
            final DetailDataBean detail = ProtocolUtils.toDetailDataBean(tempList, currentMain.getSportDate());
            final int session = countSessions(detail);
            final int maxSmashSpeed = maxSmashSpeed(detail);
            if (session != NumberUtils.toInt(currentMain.getSession()) || maxSmashSpeed != NumberUtils.toInt(currentMain.getSmashSpeed())) {
                currentMain.setSession(Integer.toString(session));
                currentMain.setSmashSpeed(Integer.toString(maxSmashSpeed));
                currentMain.setIsUpLoaded("0");
            }
        }
        DataBaseUtils.updata(currentMain, currentMain.getdate());
        EventBus.getDefault().post(new ListItem("", 13, 0));
    }

    /**
     * Called when a day's details are complete. Flag 0 keeps loadRefreshQueue from selecting the
     * day again, and the head of refreshQueue (the day just read) is dropped before the next day
     * is requested. When none remain, event 14 is posted, details are uploaded and the idle
     * command is sent.
     */
    private void advanceRefreshQueue() {
        isResending = false;
        MyApplication.getInstance().isFirstLaunch = false;
        currentMain.setIsNeedRefreshDetial("0");
        DataBaseUtils.updata(currentMain, currentMain.getdate());
        if (refreshQueue.size() > 0) {
            refreshQueue.remove(0);
        }
        if (refreshQueue.size() > 0) {
            startDetailRequest(refreshQueue);
            Logger.log("onDetialDataLoaded", " ---------------继续请求详情数据--------------");
        } else {
            Logger.log("onDetialDataLoaded", " ---------------请求完详情数据,上传数据--------------");
            EventBus.getDefault().post(new ListItem("", 14, 0));
            uploadDetails();
            sendIdleCommand();
        }
    }

    /**
     * Asks the device for the detail records of the head of refreshList, after resetting the
     * per-day resend state. A day missing from dateIndexMap was not reported in this pass; it is
     * removed and the method recurses on the shortened list. An empty list only sends the idle
     * command.
     */
    private void startDetailRequest(final List<MainTable> refreshList) {
        if (refreshList.size() > 0) {
            missingIndexes.clear();
            isResending = false;
            progressCount = 0;
            MyApplication.getInstance().isFirstLaunch = true;
            currentMain = refreshList.get(0);
            if (currentMain == null) {
                MyApplication.getInstance().isFirstLaunch = false;
            } else {
                final Integer day = dateIndexMap.get(currentMain.getdate());
                if (day == null) {
                    MyApplication.getInstance().isFirstLaunch = false;
                    // refreshList is refreshQueue in every call, so this shortens the queue
                    // itself.
                    refreshList.remove(0);
                    if (refreshList.size() > 0) {
                        startDetailRequest(refreshList);
                    } else {
                        EventBus.getDefault().post(new ListItem("", 14, 0));
                        uploadDetails();
                        sendIdleCommand();
                    }
                } else {
                    final int flag = Integer.parseInt(currentMain.getIsNeedRefreshDetial());
                    final boolean exist = DataBaseUtils.isExistsDate(DetialTable.class, currentMain.getdate());
                    // A positive flag (1 for a new day, or the growth in total count from
                    // saveMainTable) resumes after the stored rows. Zero or a negative flag such
                    // as -1 deletes the stored rows and reads from the start.
                    if (flag > 0) {
                        if (exist) {
                            // Continue from the number of records already stored
                            final List<DetialTable> tempList = DataBaseUtils.selectOfWhere(DetialTable.class, "date = ?", new String[]{currentMain.getdate()});
                            final int tempInt = tempList.size();
                            final byte[] tempByte = CommandFactory.buildPacketBytes(tempInt);
                            Logger.log("requestDetialData", "数据存在，共===========" + tempInt);
                            MyApplication.getInstance().sendData(20, (byte) 4, day.byteValue(), tempByte[0], tempByte[1]);
                            // Event 12 carries the day's total count and the count it starts from.
                            EventBus.getDefault().post(new ListItem(currentMain.getTotalTimes(), 12, tempInt));
                        } else {
                            Logger.log("requestDetialData", "数据不存在，从0开始");
                            MyApplication.getInstance().sendData(20, (byte) 4, day.byteValue());
                            EventBus.getDefault().post(new ListItem(currentMain.getTotalTimes(), 12, 0));
                        }
                    } else {
                        if (exist) {
                            Logger.log("requestDetialData", "数据存在，删除所有");
                            DataBaseUtils.delete(DetialTable.class, currentMain.getdate());
                        }
                        Logger.log("requestDetialData", "删除所有后，从0开始");
                        MyApplication.getInstance().sendData(20, (byte) 4, day.byteValue());
                        EventBus.getDefault().post(new ListItem(currentMain.getTotalTimes(), 12, 0));
                    }
                }
            }
        } else {
            sendIdleCommand();
        }
    }

    /**
     * Sent when the refresh queue is finished or found empty.
     */
    private void sendIdleCommand() {
        MyApplication.getInstance().sendData(6, (byte) 48, (byte) 1);
    }
    /**
     * Gathers every day with isDetialUpLoaded 0 that has stored detail rows and rebuilds its
     * DetailDataBean. All of them are posted as one JSON array in the data field. Session count
     * and max smash speed are recomputed on the way, and a changed day is saved with IsUpLoaded 0
     * so its totals are sent again. With no day to send, no request is made.
     */
    private  void uploadDetails(){
        final List<MainTable> detialList = DataBaseUtils.selectOfWhere(MainTable.class, "isDetialUpLoaded = ?", new String[] { "0" });
        Logger.log("uploadDetial", " --------需要上传的详情数据有几天===" + detialList.size());
        final List<DetailDataBean> allDatas = new ArrayList<DetailDataBean>();
        for (int i = 0; i < detialList.size(); ++i) {
            if (DataBaseUtils.isExistsDate(DetialTable.class, detialList.get(i).getdate())) {
                final List<DetialTable> tempList = DataBaseUtils.selectOfWhere(DetialTable.class, "date = ?", new String[] { detialList.get(i).getdate() });
                final List<String> numIndexList = DataBaseUtils.selectForrow(DetialTable.class, "NumIndex", "date = ?", new String[] { detialList.get(i).getdate() });
                // With stored indexes 0 to 9 and 10 rows, the highest index 9 is below 10, so the
                // rows are put in NumIndex order. A single row is left as read.
                if (isIncomplete(numIndexList, tempList.size())) {
                    Collections.sort(tempList, new DetialNumIndexComparator(this));
                }
                final DetailDataBean detail = ProtocolUtils.toDetailDataBean(tempList, detialList.get(i).getSportDate());
                final int session = countSessions(detail);
                final int maxSmashSpeed = maxSmashSpeed(detail);
                if (session != NumberUtils.toInt(detialList.get(i).getSession()) || maxSmashSpeed != NumberUtils.toInt(detialList.get(i).getSmashSpeed())) {
                    detialList.get(i).setSession(Integer.toString(session));
                    detialList.get(i).setSmashSpeed(Integer.toString(maxSmashSpeed));
                    detialList.get(i).setIsUpLoaded("0");
                    DataBaseUtils.updata(detialList.get(i), detialList.get(i).getdate());
                }
                allDatas.add(detail);
            }
        }
        if (allDatas.size() == 0) {
            return;
        }
        final HttpUtils http = new HttpUtils();
        // Both uploads share the cookies held in ProtocolUtils.cookieStore.
        http.configCookieStore(ProtocolUtils.cookieStore);
        RequestParams params = new RequestParams();
        params.addBodyParameter("data", gson.toJson(allDatas));
        // The callback receives the full selected list, not only the days that were added to
        // allDatas.
        http.send(HttpMethod.POST, "https://api.sportsync.example/SportController/addSportDetailTotal", params, new DetailUploadCallback(this, detialList));
    }

    /**
     * Asks the device again for the first missing index and drops it from the list, so the next
     * acting frame 34 moves on to the following entry. Callers ensure the list is not empty. The
     * current day must also be in dateIndexMap, since its position is unboxed here.
     */
    private void resendMissingPacket() {
        isResending = true;
        final byte[] tempByte = CommandFactory.buildPacketBytes(missingIndexes.get(0));
        Logger.log("sendRequestMissData", " ---------------请求补发====" + missingIndexes.get(0));
        // Same request as startDetailRequest, with the index as the two start bytes, followed by
        // bytes 0 and 1.
        MyApplication.getInstance().sendData(20, (byte) 4, dateIndexMap.get(currentMain.getdate()).byteValue(), tempByte[0], tempByte[1], (byte) 0, (byte) 1);
        missingIndexes.remove(0);
    }


    /**
     * Queues every day whose IsNeedRefreshDetial is not 0, which covers 1, -1 and the positive
     * differences from saveMainTable, then starts with the first.
     */
    private void loadRefreshQueue() {
        refreshQueue = DataBaseUtils.selectOfWhere(MainTable.class, "IsNeedRefreshDetial <> ?", new String[] { "0" });
        Logger.log("requestDetialData", gson.toJson(refreshQueue));
        startDetailRequest(refreshQueue);
    }

    /**
     * Selects the days with IsUpLoaded 0 and, when any exist, posts their totals together with the
     * formatted bound device MAC. pendingUploads is replaced on each call, so message 188 marks
     * whichever list the latest call selected.
     */
    private void uploadDailyTotals() {
        pendingUploads = DataBaseUtils.selectOfWhere(MainTable.class, "IsUpLoaded = ?", new String[] { "0" });
        Logger.log("NewUpload", gson.toJson(pendingUploads));
        if (pendingUploads.size() > 0) {
            final List<Object> allDatas = new ArrayList<Object>();
            for (int i = 0; i < pendingUploads.size(); ++i) {
                allDatas.add(ProtocolUtils.toDailyTotal(pendingUploads.get(i)));
            }
            final HttpUtils http = new HttpUtils();
            http.configCookieStore(ProtocolUtils.cookieStore);
            final RequestParams params = new RequestParams();
            params.addBodyParameter("DailyTotal", gson.toJson(allDatas));
            params.addBodyParameter("mac", DeviceBinder.formatMac(PreferenceUtils.getString(MyApplication.getInstance(), "BINDDEVICEMAC")));
            http.send(HttpMethod.POST, "https://api.sportsync.example/SportController/addSportRecordDailyTotal", params, new DailyUploadCallback(this));
        }
    }

    @Override
    @SuppressLint({ "SimpleDateFormat" })
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Frames carry their bytes in obj and must be byte arrays. Only empty messages reach the
        // 188 and 12000 branches.
        if (msg.obj != null) {
            final byte[] revBytes = (byte[]) msg.obj;
            // Frames start with 95, 96; byte 2 holds the command
            if (revBytes.length > 3 && revBytes[0] == 95 && revBytes[1] == 96 && ProtocolUtils.isValidPacket(revBytes)) {
                ProtocolUtils.logBytes(revBytes);
                switch (revBytes[2]) {
                    case 2: {
                        // Reply 0 to frame 2 sends the same (6, 3, 2) command that frame 8 sends
                        // on a count mismatch.
                        if (revBytes[3] == 0) {
                            MyApplication.getInstance().sendData(6, (byte) 3, (byte) 2);
                            break;
                        }
                        break;
                    }
                    case 3: {
                        // Empties dateIndexMap, so day positions come only from frame 7 records
                        // received afterwards.
                        if (revBytes[3] == 2) {
                            dateIndexMap.clear();
                            break;
                        }
                        break;
                    }
                    case 7: {
                        // Positions are 1-based: the first frame 7 of a pass is stored as 1.
                        ++mainRecordCount;
                        // The date word is a day count. Multiplying it by 24 × 3600 turns it into
                        // seconds for formatDateTime, and only the part before the space is kept.
                        final int currentDateValue = ProtocolUtils.readWord(revBytes[3], revBytes[4]);
                        final int sportDurationValue = ProtocolUtils.readWord(revBytes[9], revBytes[10]);
                        final int sessionValue = ProtocolUtils.readWord(revBytes[11], revBytes[12]);
                        // Calories use the stored sex, age, weight and sportfuel, which default to
                        // 1, 30, 60 and 0.4.
                        final int calories = PowerCalculator.calculateCalories(PreferenceUtils.getInt(MyApplication.getInstance(), "sex", 1), PreferenceUtils.getInt(MyApplication.getInstance(), "age", 30), PreferenceUtils.getInt(MyApplication.getInstance(), "weight", 60), sportDurationValue, PreferenceUtils.getFloat(MyApplication.getInstance(), "sportfuel", 0.4f));
                        final String tempDate = TimeUtils.formatDateTime(currentDateValue * 24 * 3600).split(" ")[0];
                        final String tempYearOfWeek = new StringBuilder(String.valueOf(TimeUtils.getYear(tempDate))).append("-").append(TimeUtils.getWeekOfYear(tempDate)).toString();
                        currentMain.setdate(Integer.toString(currentDateValue));
                        currentMain.setSportDate(tempDate);
                        currentMain.setSportDuration(Integer.toString(sportDurationValue));
                        currentMain.setSession(Integer.toString(sessionValue));
                        currentMain.setCarolineTotal(Integer.toString(calories));
                        currentMain.setWeekofYear(tempYearOfWeek);
                        dateIndexMap.put(Integer.toString(currentDateValue), mainRecordCount);
                        break;
                    }
                    case 8: {
                        // Adds the counts to the day that frame 7 placed in currentMain.
                        ++summaryRecordCount;
                        final int smashTimesValue = ProtocolUtils.readWord(revBytes[3], revBytes[4]);
                        final int parryTimesValue = ProtocolUtils.readWord(revBytes[5], revBytes[6]);
                        final int pickTimesValue = ProtocolUtils.readWord(revBytes[7], revBytes[8]);
                        final int emptyTimesValue = ProtocolUtils.readWord(revBytes[9], revBytes[10]);
                        final int maxSpeedValue = ProtocolUtils.readWord(revBytes[11], revBytes[12]);
                        final int highFarTimesValue = ProtocolUtils.readWord(revBytes[13], revBytes[14]);
                        final int driveTimesValue = ProtocolUtils.readWord(revBytes[15], revBytes[16]);
                        final int cutTimesValue = ProtocolUtils.readWord(revBytes[17], revBytes[18]);
                        currentMain.setSmashTimes(Integer.toString(smashTimesValue));
                        currentMain.setParryTimes(Integer.toString(parryTimesValue));
                        currentMain.setPickTimes(Integer.toString(pickTimesValue));
                        currentMain.setEmptyTimes(Integer.toString(emptyTimesValue));
                        currentMain.setHighFarTimes(Integer.toString(highFarTimesValue));
                        currentMain.setDriveTimes(Integer.toString(driveTimesValue));
                        currentMain.setCutTimes(Integer.toString(cutTimesValue));
                        // The total leaves out empty swings and max speed: 10 + 5 + 3 + 2 + 4 + 1
                        // = 25, whatever emptyTimes holds.
                        currentMain.setTotalTimes(Integer.toString(smashTimesValue + parryTimesValue + pickTimesValue + highFarTimesValue + driveTimesValue + cutTimesValue));
                        currentMain.setMaxSpeed(Integer.toString(maxSpeedValue));
                        // A mismatch is acted on only when mainRecordCount is 0 or 2; for example,
                        // two frames 7 before the first frame 8 give 2 against 1. The (6, 3, 2)
                        // command is then sent.
                        if (mainRecordCount != summaryRecordCount && (mainRecordCount == 2 || mainRecordCount == 0)) {
                            countMismatch = true;
                            MyApplication.getInstance().sendData(6, (byte) 3, (byte) 2);
                        }
                        // Once set, countMismatch stays set until an acting frame 32, so no later
                        // day of the pass is saved.
                        if (!countMismatch) {
                            final int currentDateValue2 = Integer.parseInt(currentMain.getdate());
                            // Days below the changedevicetime preference are not saved. While
                            // isDebuggable is true, the day value must also be at least 16435.
                            if (!MyApplication.getInstance().isDebuggable) {
                                if (PreferenceUtils.getInt(MyApplication.getInstance(), "changedevicetime", 0) <= currentDateValue2) {
                                    Logger.log("DETIAL_DATA_05", "CHANGE_DEVICE_TIME=" + PreferenceUtils.getInt(MyApplication.getInstance(), "changedevicetime", 0));
                                    saveMainTable(currentMain);
                                }
                            } else if (currentDateValue2 >= 16435 && PreferenceUtils.getInt(MyApplication.getInstance(), "changedevicetime", 0) <= currentDateValue2) {
                                Logger.log("DETIAL_DATA_05", "CHANGE_DEVICE_TIME=" + PreferenceUtils.getInt(MyApplication.getInstance(), "changedevicetime", 0));
                                saveMainTable(currentMain);
                            }
                        }
                        break;
                    }
                    case 32: {
                        // Every acting frame resets the counters, even when a mismatch skipped the
                        // work; a skipped frame just reopens the gate.
                        if (replyGate) {
                            replyGate = false;
                            if (!countMismatch) {
                                // Details are requested before the totals upload; both read the
                                // rows that frame 8 saved during this pass.
                                loadRefreshQueue();
                                uploadDailyTotals();
                            }
                            countMismatch = false;
                            mainRecordCount = 0;
                            summaryRecordCount = 0;
                        } else {
                            replyGate = true;
                        }
                        break;
                    }
                    case 34: {
                        if (replyGate) {
                            replyGate = false;
                            // A finished transfer cancels the pending read timeout, so
                            // saveCurrentDay does not run for this day.
                            if (hasMessages(12000)) {
                                removeMessages(12000);
                            }
                            if (!isResending) {
                                // Builds missingIndexes from every index 0 to TotalTimes − 1 not
                                // stored for the day: a total of 5 with 0, 1, 3 stored gives [2,
                                // 4]. It relies on startDetailRequest having cleared the list.
                                final List<String> numIndexList = DataBaseUtils.selectForrow(DetialTable.class, "NumIndex", "date = ?", new String[] { currentMain.getdate() });
                                for (int allCount = Integer.parseInt(currentMain.getTotalTimes()), i = 0; i < allCount; ++i) {
                                    if (!numIndexList.contains(Integer.toString(i))) {
                                        missingIndexes.add(i);
                                        Logger.log("DETIAL_DATA_OVER", " 需要做重发 第----  " + i);
                                    }
                                }
                                // With fewer than two stored indexes, isIncomplete is false, so
                                // the day closes without resending.
                                if (isIncomplete(numIndexList, Integer.parseInt(currentMain.getTotalTimes())) && missingIndexes.size() > 0) {
                                    Logger.log("DETIAL_DATA_OVER", " 需要做重发");
                                    resendMissingPacket();
                                } else {
                                    Logger.log("DETIAL_DATA_OVER", " ---------------不需要做重发--------------");
                                    advanceRefreshQueue();
                                }
                            } else if (missingIndexes.size() > 0) {
                                Logger.log("DETIAL_DATA_OVER", "继续补发");
                                resendMissingPacket();
                            } else {
                                advanceRefreshQueue();
                            }
                        } else {
                            replyGate = true;
                            break;
                        }
                        break;
                    }
                    case 5:
                        {
                            // Restart the read timeout on every detail record
                            if (hasMessages(12000)) {
                                removeMessages(12000);
                            }
                            // 12000 is both the message code and the delay in ms, so the timeout
                            // fires 12 s after the latest frame 5.
                            sendEmptyMessageDelayed(12000, 12000L);
                            EventBus.getDefault().post(new ListItem("", 11, progressCount++));
                            // %02X prints a byte in its unsigned form, so byte -1 becomes FF and
                            // then 255.
                            final int typeValue = Integer.parseInt(String.format("%02X", revBytes[3]), 16);
                            final int speedValue = ProtocolUtils.readWord(revBytes[4], revBytes[5]);
                            final int forceValue = ProtocolUtils.readWord(revBytes[6], revBytes[7]);
                            final int radianValue = ProtocolUtils.readWord(revBytes[8], revBytes[9]);
                            final long timeValue = ProtocolUtils.readDWord(revBytes[10], revBytes[11], revBytes[12], revBytes[13]);
                            final int subscriptValue = Integer.parseInt(String.format("%02X", revBytes[14]), 16);
                            // Bytes 15 and 16 are not read; NumIndex comes from bytes 17 and 18.
                            final int numIndexValue = ProtocolUtils.readWord(revBytes[17], revBytes[18]);
                            currentDetail.setType(Integer.toString(typeValue));
                            currentDetail.setSpeed(Integer.toString(speedValue));
                            currentDetail.setForce(Integer.toString(forceValue));
                            currentDetail.setRadian(Integer.toString(radianValue));
                            currentDetail.setTime(Long.toString(timeValue));
                            currentDetail.setSubscript(Integer.toString(subscriptValue));
                            currentDetail.setNumIndex(Integer.toString(numIndexValue));
                            currentDetail.setDate(currentMain.getdate());
                            currentDetail.setSportDate(currentMain.getSportDate());
                            currentDetail.setWeekofYear(currentMain.getWeekofYear());
                            // A row with the same time and NumIndex is stored only once, so a
                            // record received again is skipped. Records with speeds above 301 are
                            // dropped.
                            if (!DataBaseUtils.isExistsDetialDate(currentDetail.getTime(), currentDetail.getNumIndex()) && speedValue <= 301) {
                                DataBaseUtils.insert(currentDetail);
                            }
                            break;
                        }
                }
            }
        } else if (msg.what == 188) {
            // Reached only after DailyUploadCallback saw a success reply for the list that
            // uploadDailyTotals stored.
            for (int i = 0; i < pendingUploads.size(); ++i) {
                final MainTable tempTable = pendingUploads.get(i);
                tempTable.setIsUpLoaded("1");
                DataBaseUtils.updata(tempTable, tempTable.getdate());
            }
        } else if (msg.what == 12000) {
            Logger.log("TIME_OUT", " ---------------详情读取超时--------------");
            // The timeout keeps the partial day for a later retry but does not request the next
            // queued day.
            saveCurrentDay();
        }
    }

    /**
     * Writes one day's summary and sets its refresh flag for the detail pass. A new day is
     * inserted with flag 1. For a stored day, the first save while isDebuggable is false sets it
     * true and sets flag -1, so the details are deleted and read again. After that, a changed
     * total sets the flag to the difference: 40 stored and 55 now gives 15, and reading resumes
     * after the stored rows. A drop gives a negative flag and a full reread. An unchanged total
     * with isDebuggable true writes nothing.
     */
    private void saveMainTable(final MainTable tempMain) {
        if (DataBaseUtils.isExistsDate(MainTable.class, tempMain.getdate())) {
            final MainTable temp = DataBaseUtils.select(MainTable.class, tempMain.getdate());
            if (Integer.parseInt(tempMain.getTotalTimes()) != Integer.parseInt(temp.getTotalTimes()) || !MyApplication.getInstance().isDebuggable) {
                if (!MyApplication.getInstance().isDebuggable) {
                    MyApplication.getInstance().isDebuggable = true;
                    tempMain.setIsNeedRefreshDetial("-1");
                }
                else {
                    tempMain.setIsNeedRefreshDetial(Integer.toString(Integer.parseInt(tempMain.getTotalTimes()) - Integer.parseInt(temp.getTotalTimes())));
                }
                // Both upload flags go back to 0, so the totals and the details are sent again.
                tempMain.setIsUpLoaded("0");
                tempMain.setIsDetialUpLoaded("0");
                DataBaseUtils.updata(tempMain, tempMain.getdate());
            }
        }
        else {
            tempMain.setIsNeedRefreshDetial("1");
            tempMain.setIsUpLoaded("0");
            tempMain.setIsDetialUpLoaded("0");
            DataBaseUtils.insert(tempMain);
        }
    }

}
