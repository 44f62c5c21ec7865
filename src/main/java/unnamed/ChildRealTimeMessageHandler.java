/*
 * Handles messages for the child real-time screen and drives a two-pass curve upload. A message
 * with what 8 advances a shared ActionQueue cursor. Any byte[] in obj is read as a frame that
 * starts 0x5F 0x60, whose third byte selects the command. The activity flags isAcceptingData,
 * isCollectingCurve and isResending carry the state from one message to the next.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.RealmTimeActivityFromChild1;
import com.zalriro.flypowersmart.app.MyApplication;
import com.github.mikephil.charting.data.Entry;
import com.lidroid.xutils.util.LogUtils;

public class ChildRealTimeMessageHandler extends Handler {
    final RealmTimeActivityFromChild1 activity;

    public ChildRealTimeMessageHandler(RealmTimeActivityFromChild1 child) {
        this.activity = child;

    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // Each what 8 message runs one step, and actionIndex lives on the activity so progress
        // persists between messages. With three actions the China branch runs actions 0, 1 and 2.
        // The fourth message resets the index, marks the queue done and runs action 12.
        if (message.what == 8){
            if (MyApplication.getInstance().isChinaCountry){
                if (activity.actionIndex<ActionQueue.actions.size()){
                    ActionQueue.execute(ActionQueue.target,ActionQueue.actions.get(activity.actionIndex));
                    activity.actionIndex++;
                }else{
                    activity.actionIndex = 0;
                    RealmTimeActivityFromChild1.setActionQueueDone(activity,true);
                    ActionQueue.execute(ActionQueue.target,12);
                }
            }else{
                // This branch runs the first action on every step, so a queue of three runs action
                // 0 three times before the reset, and action 12 never runs.
                if (activity.actionIndex<ActionQueue.actions.size()){
                    ActionQueue.execute(ActionQueue.target,ActionQueue.actions.get(0));
                    activity.actionIndex++;
                }else{
                    activity.actionIndex = 0;
                    RealmTimeActivityFromChild1.setActionQueueDone(activity,true);
                }
            }
        }

        // The what 8 path also falls through to here, but a frame is parsed only when obj holds a
        // byte array.
        byte[] logDataBytes = (byte[]) message.obj;
        if (logDataBytes != null) {
            ProtocolUtils.logBytes(logDataBytes);

            if (logDataBytes[0] == 0x5F && logDataBytes[1] == 0x60 && logDataBytes[2] == (byte) 0xB0){
                ProtocolUtils.checkPacket(logDataBytes);
            }

            if (logDataBytes[0] == 0x5F && logDataBytes[1] == 0x60 && logDataBytes[2] == (byte) 0xB1) {
                ProtocolUtils.checkPacket(logDataBytes);
            }
            // On an end-command reply both flags drop first. Only status byte 0 clears the stored
            // points and reopens intake for a fresh curve.
            if (logDataBytes[0] == 0x5F && logDataBytes[1] == 0x60 && logDataBytes[2] == 0x23) {
                RealmTimeActivityFromChild1.setAcceptingData(activity,false);
                RealmTimeActivityFromChild1.setCollectingCurve(activity,false);
                LogUtils.i("球拍返回结束指令，0 成功");
                if (logDataBytes[3] == 0) {
                    LogUtils.i("球拍返回结束指令，0 成功");
/* 清空旧数据 */
                    activity.chartData.labels.clear();
                    ChartDataHolder2.getValueEntries(activity.chartData).clear();
                    ChartDataHolder2.getSecondaryEntries(activity.chartData).clear();
                    RealmTimeActivityFromChild1.setAcceptingData(activity,true);
                    activity.isResending = false;
                }
            }

            // Data frames reach handleData only while intake is open; otherwise the finish_record
            // toast is shown.
            if (logDataBytes[0] == 0x5F && logDataBytes[1] == 0x60 && logDataBytes[2] == (byte) 0xB2) {
                if (RealmTimeActivityFromChild1.isAcceptingData(activity)) {
                    RealmTimeActivityFromChild1.handleData(activity,logDataBytes);
                } else {
                    ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.finish_record), Toast.LENGTH_SHORT);
                }
            }
            // Curve-point frames must be 20 bytes long and pass checkPacket, and a failed check
            // ends the handling of this message. Byte 17 is the sequence number, masked to 0..255,
            // so (byte)0xC8 reads as 200 and not -56. Bytes 9-10 and bytes 11-12 are each joined
            // by toInt, and the second result is divided by 10.
            if (logDataBytes.length == 20 && logDataBytes[0] == 0x5F && logDataBytes[1] == 0x60 && logDataBytes[2] == (byte) 0xB3) {
                if (!ProtocolUtils.checkPacket(logDataBytes)) {
                    return;
                }
                LogUtils.w("球拍返回运动曲线，从第0条开始，一拍内有多少组数据就返回多少组");
                /* 一拍内有多少组数据就返回多少组 */
                if (RealmTimeActivityFromChild1.isCollectingCurve(activity)) {
                    // In the first pass, points are appended in arrival order, and each label is
                    // the sequence number as text, which the 0x24 step searches for gaps.
                    if (!activity.isResending) {
                        activity.chartData.labels.add(Integer.toString(Integer.valueOf(logDataBytes[17] & 0xFF).intValue()));
                        ChartDataHolder2.getValueEntries(activity.chartData).add(new Entry(ProtocolUtils.toInt(logDataBytes[9], logDataBytes[10]), Integer.valueOf(logDataBytes[17] & 0xFF).intValue()));
                        ChartDataHolder2.getSecondaryEntries(activity.chartData).add(new Entry(ProtocolUtils.toInt(logDataBytes[11], logDataBytes[12]) / 10, Integer.valueOf(logDataBytes[17] & 0xFF).intValue()));
                    }
                }
/* 重新上传数据 */
                if (activity.isResending) {
/* 按序号插入重传的数据 */
                    if (activity.chartData.labels.size() >= Integer.valueOf(logDataBytes[17] & 0xFF).intValue()) {
                        // Resent points are inserted at their sequence position. List.add accepts
                        // an index up to size, so with 5 labels, sequence 3 goes in at index 3 and
                        // sequence 7 is skipped.
                        activity.chartData.labels.add(Integer.valueOf(logDataBytes[17] & 0xFF).intValue(), Integer.toString(Integer.valueOf(logDataBytes[17] & 0xFF).intValue()));
                    }
                    if (ChartDataHolder2.getValueEntries(activity.chartData).size() >= Integer.valueOf(logDataBytes[17] & 0xFF).intValue()) {
                        ChartDataHolder2.getValueEntries(activity.chartData).add(Integer.valueOf(logDataBytes[17] & 0xFF).intValue(), new Entry(ProtocolUtils.toInt(logDataBytes[9], logDataBytes[10]), Integer.valueOf(logDataBytes[17] & 0xFF).intValue()));
                    }
                    if (ChartDataHolder2.getSecondaryEntries(activity.chartData).size() >= Integer.valueOf(logDataBytes[17] & 0xFF).intValue()) {
                        ChartDataHolder2.getSecondaryEntries(activity.chartData).add(Integer.valueOf(logDataBytes[17] & 0xFF).intValue(), new Entry(ProtocolUtils.toInt(logDataBytes[11], logDataBytes[12]) / 10, Integer.valueOf(logDataBytes[17] & 0xFF).intValue()));
                    }
                }
            }
            /* 每条数据上传完毕后，可以继续画图 */
            if (logDataBytes[0] == 0x5F && logDataBytes[1] == 0x60 && logDataBytes[2] == 0x24) {
                // The upload-done reply acts only while a curve is being collected and status byte
                // 3 is 0. Any other status leaves every flag unchanged.
                if (RealmTimeActivityFromChild1.isCollectingCurve(activity)) {
                    if (logDataBytes[3] == 0) {
/* 重新收集缺失的序号 */
                        activity.missingSequences.clear();
                        // Labels "0" through packetCount - 2 are searched. For example,
                        // packetCount 10 checks "0" to "8", and a missing "4" queues byte 1 of
                        // ByteEncoder.intToBytes(4).
                        for (int i3 = 0; i3 < RealmTimeActivityFromChild1.getPacketCount(activity) - 1; i3++) {
                            if (!activity.chartData.labels.contains(Integer.toString(i3))) {

                                activity.missingSequences.add(Byte.valueOf(ByteEncoder.intToBytes(i3)[1]));

                            }
                        }

                        // While gaps remain, the early return leaves collecting and isResending
                        // on, so the resent 0xB3 frames get inserted. The next 0x24 reply repeats
                        // this check.
                        if (activity.missingSequences.size() > 0) {
                            activity.isResending = true;
                            /* 请求缺的条数 */
                            RealmTimeActivityFromChild1.requestResend(activity,activity.missingSequences);
/* 发送了重传指令就马上返回，等待球拍上传数据过来 */
                            return;
                        } else {
                            LogUtils.i("上传完数据");
                            RealmTimeActivityFromChild1.getViewPager(activity).setCurrentItem(0, true);

                            // List sizes are never negative, so this condition always holds and
                            // drawing happens even with empty lists.
                            if (activity.chartData.labels.size() >= 0 && ChartDataHolder2.getValueEntries(activity.chartData).size() >= 0 && ChartDataHolder2.getSecondaryEntries(activity.chartData).size() >= 0) {
                                LogUtils.w("==========画图===========");
                                Logger.debug(RealmTimeActivityFromChild1.TAG, String.valueOf(activity.chartData.labels.size()) + "==" + ChartDataHolder2.getValueEntries(activity.chartData).size() + "==" + ChartDataHolder2.getSecondaryEntries(activity.chartData).size());
                                // maxPoints shrinks to the data on hand: a limit of 50 with 30
                                // labels becomes 30, while a limit of 20 stays 20.
                                if (RealmTimeActivityFromChild1.getMaxPoints(activity) > activity.chartData.labels.size()) {
                                    RealmTimeActivityFromChild1.setMaxPoints(activity,activity.chartData.labels.size());
                                }
                                RealmTimeActivityFromChild1.getChartHelper(activity).setChartData(activity.chartData.labels, ChartDataHolder2.getValueEntries(activity.chartData), ChartDataHolder2.getSecondaryEntries(activity.chartData), RealmTimeActivityFromChild1.getMaxPoints(activity));
                            RealmTimeActivityFromChild1.handleChartData(activity,activity.chartData);
                            }else{
                                LogUtils.w("==========未画图===========");
                            }
                        }

                        // After drawing, intake and collection close and resending clears. From
                        // then on, 0xB2 frames get the finish toast until a 0x23 reply with status
                        // 0 reopens intake.
                        RealmTimeActivityFromChild1.setAcceptingData(activity,false);
                        RealmTimeActivityFromChild1.setCollectingCurve(activity,false);
                        activity.isResending = false;
                    }
                }
            }

        }
    }
}
