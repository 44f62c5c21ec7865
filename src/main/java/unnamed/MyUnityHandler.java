/*
 * Parses 20-byte frames from the device for MyUnity and drives the Unity scene from them. A 0x5f
 * 0x60 0xD1 frame opens a recording: it sets the expected packet count and resets the progress bar
 * and chart lists. Each 0x5f 0x61 frame adds one sample, and a 0x5f 0x62 frame ends the run by
 * requesting the first missing packet or by sending every sample to Unity as JSON and resetting
 * the counters. Messages with no byte array switch on msg.what to send single Unity commands, and
 * all state is read and written through MyUnity's static accessors.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.zalriro.flypowersmart.beans.GxDataBean;
import com.zalriro.flypowersmart.beans.Unity3DSingleModelBean;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

// 使用Handler，处理线程任务
public class MyUnityHandler extends Handler {
    final MyUnity unity;

    public MyUnityHandler(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        byte[] mData = null;
        // The cast assumes obj is a byte array or null. A null obj selects the msg.what branch at
        // the end.
        mData = (byte[]) msg.obj;
        // Only 20-byte frames are parsed. Arrays of any other length fall through both blocks and
        // do nothing, because mData is non-null.
        if (mData != null && mData.length == 20) {
            // The header tests are separate ifs, not else-if, so each frame is checked against
            // every header.
            if (mData[0] == (byte) 0x5f && mData[1] == (byte) 0x60 && mData[2] == (byte) 0x0A) {
                Logger.debug("Unity3D", "实时模式");
                unity.handleHardwareData(mData);
            }
            if (mData[0] == (byte) 0x5f && mData[1] == (byte) 0x60 && mData[2] == (byte) 0xD1) {
                MyUnity.sendBytes(unity, mData);
                Logger.debug("Unity3D_调试单拍", "Utils.showData(data)=" + ProtocolUtils.showData(mData));
                // Formatting as two hex digits and parsing back in base 16 turns the signed byte
                // into 0–255: byte -1 gives "FF" and then 255, and byte 16 gives "10" and then 16.
                // The packet index is read from byte 18 the same way below.
                int numTemp = Integer.parseInt(String.format("%02X", mData[3]), 16);
                MyUnity.setPointCount(unity, numTemp); // 录像的数据包数量
                Logger.debug("Unity3D_调试单拍", "返回数据成功，共有=" + Integer.parseInt(String.format("%02X", mData[3]), 16) + ";numCount=" + MyUnity.getPointCount(unity));
                MyUnity.getProgressBar(unity).setVisibility(View.VISIBLE);
                MyUnity.getProgressBar(unity).setMax(MyUnity.getPointCount(unity));
                MyUnity.getProgressBar(unity).setProgress(0);
                // Both chart lists are emptied so that a new run never mixes with points from the
                // previous one.
                unity.rawEntries.clear();
                unity.smoothedEntries.clear();
            }
            if (mData[0] == (byte) 0x5f && mData[1] == (byte) 0x60) {
                byte length = mData[2];
            }
            if (mData[0] == (byte) 0x5f && mData[1] == (byte) 0x61) {
                // The end frame is processed only while this flag is true.
                MyUnity.setAnimated(unity, true);
                Logger.debug("Unity3D_调试单拍", "Utils.showData(data)=" + ProtocolUtils.showData(mData));
                Unity3DSingleModelBean.Info.Data singleCala = MyUnity.getModelInfo(unity).new Data();
                GxDataBean gxDataBean = new GxDataBean();
                // Bytes 2 to 5 are signed, so each part lies in −128..127 before scaling; dividing
                // by 100 gives −1.28..1.27, so byte 50 becomes 0.5.
                float rawQ1 = mData[2];
                float rawQ2 = mData[3];
                float rawQ3 = mData[4];
                float rawQ4 = mData[5];
                Logger.debug("Unity3D_调试单拍", "q0,q1,q2,q3=" + rawQ1 + ";" + rawQ2 + ";" + rawQ3 + ";" + rawQ4 + ";");
                Logger.debug("Unity3D_调试单拍", "q0,q1,q2,q3/100=" + rawQ1 / 100f + ";" + rawQ2 / 100f + ";" + rawQ3 / 100f + ";" + rawQ4 / 100f + ";");
                double q1Squared = Math.pow(rawQ1 / 100f, 2.0);
                double q2Squared = Math.pow(rawQ2 / 100f, 2.0);
                double q3Squared = Math.pow(rawQ3 / 100f, 2.0);
                double q4Squared = Math.pow(rawQ4 / 100f, 2.0);
                Logger.debug("Unity3D_调试单拍", "计算得=" + (Math.sqrt(q1Squared + q2Squared + q3Squared + q4Squared)));
                singleCala.setQ1(Float.toString(rawQ1 / 100f));
                singleCala.setQ2(Float.toString(rawQ2 / 100f));
                singleCala.setQ3(Float.toString(rawQ3 / 100f));
                singleCala.setQ4(Float.toString(rawQ4 / 100f));
                // 陀螺仪
                double[] gxData = {ProtocolUtils.bytesToDouble(mData[6], mData[7]), ProtocolUtils.bytesToDouble(mData[8], mData[9]), ProtocolUtils.bytesToDouble(mData[10], mData[11])};
                // 加速度
                double[] axData = {ProtocolUtils.bytesToDouble(mData[12], mData[13]), ProtocolUtils.bytesToDouble(mData[14], mData[15]), ProtocolUtils.bytesToDouble(mData[16], mData[17])};
                unity.parser.process(gxData, axData);
                singleCala.setGx(Integer.toString(ProtocolUtils.bytesToInt(mData[6], mData[7])));
                singleCala.setGy(Integer.toString(ProtocolUtils.bytesToInt(mData[8], mData[9])));
                singleCala.setGz(Integer.toString(ProtocolUtils.bytesToInt(mData[10], mData[11])));
                // These values are stored divided by 4 with integer division, which truncates
                // toward zero: 10 becomes 2 and −10 becomes −2. The three values above are stored
                // unscaled.
                singleCala.setAx(Integer.toString(ProtocolUtils.bytesToInt(mData[12], mData[13]) / 4));
                singleCala.setAy(Integer.toString(ProtocolUtils.bytesToInt(mData[14], mData[15]) / 4));
                singleCala.setAz(Integer.toString(ProtocolUtils.bytesToInt(mData[16], mData[17]) / 4));
                singleCala.setIwitch(Integer.toString(Integer.parseInt(String.format("%02X", mData[18]), 16)));
                // A resent packet is inserted at its own index from byte 18, shifting later
                // samples right, and gxData gets the same index so the two lists stay paired.
                // List.add(index, …) throws IndexOutOfBoundsException when the index exceeds the
                // current size. The flag is cleared so only this one frame takes this path.
                if (MyUnity.isResent(unity)) { // 是重发包，往指定的index中放
                    MyUnity.getModelData(unity).add(Integer.parseInt(String.format("%02X", mData[18]), 16), singleCala);
                    MyUnity.getGxData(unity).add(Integer.parseInt(String.format("%02X", mData[18]), 16), gxDataBean);
                    MyUnity.setResent(unity, false);
                } else {
                    // 不是重发包，index=size()，往队尾添加即可
                    MyUnity.getModelData(unity).add(singleCala);
                    MyUnity.getGxData(unity).add(gxDataBean);
                }
                // tempCount counts every sample frame, resent or not, and is compared with
                // pointCount when the end frame arrives.
                MyUnity.setTempCount(unity, MyUnity.getTempCount(unity) + 1); // 计数器+1
                // sentIds keeps arrival order, so a resent index is appended at the end of this
                // list, not at its own slot.
                MyUnity.getSentIds(unity).add(Integer.parseInt(String.format("%02X", mData[18]), 16)); // 记录已发的包
                Logger.debug("Unity3D_调试单拍", "收到的数据下标为：" + (Integer.parseInt(String.format("%02X", mData[18]), 16)));
                MyUnity.getProgressBar(unity).setProgress(MyUnity.getTempCount(unity));
                // The entry value is sqrt(b6,7² + b8,9²) × 0.0495, so 300 and 400 give 500 ×
                // 0.0495 = 24.75; the packet index is the entry's x index.
                unity.rawEntries.add(new Entry((float) (Math.sqrt(Math.pow(ProtocolUtils.bytesToInt(mData[6], mData[7]), 2.0) + Math.pow(ProtocolUtils.bytesToInt(mData[8], mData[9]), 2.0)) * 0.0495), Integer.parseInt(String.format("%02X", mData[18]), 16)));
                // This value is the length of the three raw, undivided values over 10: 30, 40 and
                // 120 give sqrt(900 + 1600 + 14400) = 130, which becomes 13.
                unity.smoothedEntries.add(new Entry((float) (Math.sqrt(Math.pow(ProtocolUtils.bytesToInt(mData[12], mData[13]), 2.0) + Math.pow(ProtocolUtils.bytesToInt(mData[14], mData[15]), 2.0) + Math.pow(ProtocolUtils.bytesToInt(mData[16], mData[17]), 2.0)) / 10), Integer.parseInt(String.format("%02X", mData[18]), 16)));
                Logger.info("======================", ";myunity 速度=" + (float) (Math.sqrt(Math.pow(ProtocolUtils.bytesToInt(mData[6], mData[7]), 2.0) + Math.pow(ProtocolUtils.bytesToInt(mData[8], mData[9]), 2.0)) * 0.0495) + ";myunity 力度=" + (float) (Math.sqrt(Math.pow(ProtocolUtils.bytesToInt(mData[12], mData[13]), 2.0) + Math.pow(ProtocolUtils.bytesToInt(mData[14], mData[15]), 2.0) + Math.pow(ProtocolUtils.bytesToInt(mData[16], mData[17]), 2.0)) / 10));
            }
            if (mData[0] == (byte) 0x5f && mData[1] == (byte) 0x62) {
                // An end frame is ignored unless a sample frame has arrived since the last end
                // frame was handled.
                if (MyUnity.isAnimated(unity)) { // 结束包
                    Logger.debug("Unity3D_调试单拍", "Utils.showData(data)=" + ProtocolUtils.showData(mData));
                    Logger.debug("Unity3D_调试单拍", "返回数据结束nowCount=" + MyUnity.getTempCount(unity) + // 已录入的数据个数
                            ";numCount" + MyUnity.getPointCount(unity));// 总录入包
                    Gson gson = new Gson();
                    // Completeness is judged only by count: tempCount must equal the pointCount
                    // set by the 0xD1 frame.
                    if (MyUnity.getTempCount(unity) != MyUnity.getPointCount(unity)) { // 两个值不相等时（应该做容错处理）
                        Logger.debug("Unity3D_调试单拍", "不相等");
                        // Only the first missing index is requested, one second later, because the
                        // break ends the scan there. With 0, 1 and 3 of 5 received, only 2 is
                        // asked for.
                        for (int i = 0; i < MyUnity.getPointCount(unity); i++) {
                            Logger.debug("Unity3D_调试单拍", "!isExists(i)=" + (!MyUnity.isSent(unity, i)));
                            if (!MyUnity.isSent(unity, i)) {
                                postDelayed(new DelayedResendTask(this, i), 1000);
                                break;
                            }
                        }
                    } else {
                        Logger.debug("Unity3D_调试单拍", "没有漏包直接处理");
                        // A new Handler bound to the current thread's looper runs
                        // DelayedFinishTask one second later.
                        new Handler().postDelayed(new DelayedFinishTask(this), 1000);
                        // The samples are copied into a fresh list before modelData is cleared
                        // below, so the JSON and the vz scan still see them.
                        MyUnity.getModelInfo(unity).data = new ArrayList<>();
                        MyUnity.getModelInfo(unity).data.addAll(MyUnity.getModelData(unity));
                        Logger.debug("Unity3D_调试单拍", "发给3D的数据= " + gson.toJson(MyUnity.getModelInfo(unity)) + ";size=" + MyUnity.getModelInfo(unity).data.size());
                        unity.sendToUnity("U3dGetPracticeData", gson.toJson(MyUnity.getModelInfo(unity)));
                        double minVz = 0, vz;
                        for (int j = 0; j < MyUnity.getModelInfo(unity).data.size(); j++) {
                            // vz = (q1² − 0.5 + q4²) × 196, so q1 = 0.3 and q4 = 0.4 give −0.25 ×
                            // 196 = −49. minVz starts at 0, so level moves only to the index of the
                            // lowest negative vz. Otherwise level keeps its previous value.
                            vz = (Math.pow((Float.parseFloat(MyUnity.getModelInfo(unity).data.get(j).q1)), 2) - 0.5 + Math.pow((Float.parseFloat(MyUnity.getModelInfo(unity).data.get(j).q4)), 2)) * 196;
                            Logger.info("=====================", "vz=" + vz);
                            if (minVz > vz) {
                                minVz = vz;
                                MyUnity.setLevel(unity, j);
                            }
                            Logger.info("=====================", "temp=" + minVz);
                        }
                        Logger.info("=====================", "theWitch=" + MyUnity.getLevel(unity));
                        // This is queued after the scan and reads level only when it runs, so
                        // Unity gets the index chosen here.
                        new Handler().postDelayed(new DelayedHeightAngleTask(this), 1000);
                        MyUnity.getModelData(unity).clear();
                        MyUnity.getGxData(unity).clear();
                        MyUnity.setTempCount(unity, 0); // 封包计数器清零
                        MyUnity.setPointCount(unity, 0); // 清零
                        MyUnity.getProgressBar(unity).setVisibility(View.GONE);
                        // 接收完数据显示到界面
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < MyUnity.getSentIds(unity).size(); i++) {
                            ids.add(Integer.toString(MyUnity.getSentIds(unity).get(i)));
                        }
                        // 折线图，颜色透明
                        MyUnity.setupChart(unity, MyUnity.getLineChart(unity), MyUnity.buildLineData(unity, ids, new ArrayList<>()), Color.parseColor("#00000000"));
                        // sentIds is cleared only here, after the chart data is built from it, so
                        // on the resend path it keeps the indices already received.
                        MyUnity.getSentIds(unity).clear();
                    }
                    // The flag is cleared on both paths, so the next end frame is handled only
                    // after another sample frame arrives.
                    MyUnity.setAnimated(unity, false);
                }
            }
        }
        // unity_msg_key_point_a leads to unity_msg_key_point_b and then unity_msg_demo_play, a
        // chain driven through sendDelayedMessage.
        if (mData == null) {
            switch (msg.what) {
                case R.id.unity_msg_play_range:
                    // 设置回放起始结束时间
                    unity.sendToUnity("SetPlayRange", unity.formatPair(MyUnity.getRangeStart(unity), MyUnity.getRangeEnd(unity)));
                    break;
                case R.id.unity_msg_key_point_a:
                    // 设置关键点
                    unity.sendToUnity("SetKeyPoint", unity.formatPair(MyUnity.getKeyPointA(unity), 0));
                    unity.sendDelayedMessage(R.id.unity_msg_key_point_b);
                    break;
                case R.id.unity_msg_key_point_b:
                    unity.sendToUnity("SetKeyPoint", unity.formatPair(MyUnity.getKeyPointB(unity), 1));
                    unity.sendDelayedMessage(R.id.unity_msg_demo_play);
                    break;
                case R.id.unity_msg_demo_play:
                    // The demo is shown only for mode codes that start with "7". Any other code
                    // ends the chain here without a message.
                    if (MyUnity.getModeCode(unity).startsWith("7")) {
                        unity.sendToUnity("ShowDemoPlay", "");
                    }
                    break;
                case R.id.unity_msg_slow_state:
                    // 设置慢放状态
                    unity.sendToUnity("SetSlowState", "");
                    break;
                case R.id.unity_msg_angle:
                    // The angle is sent multiplied by 100, so 45 goes out as "4500".
                    unity.sendToUnity("ShowAngel", Integer.toString(MyUnity.getAngle(unity) * 100));
                    break;
                default:
                    break;
            }
        }
    }
}
