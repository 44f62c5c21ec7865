/*
 * Processes byte frames delivered as Message.obj and uses them to collect one curve into the
 * shared ChartDataHolder. Frames starting with 95, 96 are told apart by their third byte. A 35
 * frame resets the state, a -78 frame goes to StartEntry once data is ready, and a -77 frame
 * stores a point. A 36 frame re-requests missing points, or else draws and saves the chart. The
 * dataReady, trailActive and pendingFlag fields on StartEntry carry state between frames.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.flypowersmart.activity.StartEntry;
import com.github.mikephil.charting.data.Entry;
import com.lidroid.xutils.util.LogUtils;

public class StartEntryHandler extends Handler {
    final StartEntry entry;

    public StartEntryHandler(StartEntry entry) {
        this.entry = entry;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a byte array of at least three bytes, and of four when the third byte is
        // 35 or 36.
        byte[] receivedBytes = (byte[]) msg.obj;
        ProtocolUtils.logBytes(receivedBytes);
        // Each test below is a separate if, but the third-byte values all differ, so at most one
        // branch acts on a frame.
        if ((receivedBytes[0] == 95) && (receivedBytes[1] == 96) && (receivedBytes[2] == -80)) {
            ProtocolUtils.isValid(receivedBytes);
        }
        if ((receivedBytes[0] == 95) && (receivedBytes[1] == 96) && (receivedBytes[2] == -79)) {
            ProtocolUtils.isValid(receivedBytes);
        }
        // Both flags stay false unless byte 3 is 0. In that case the info popup is shown, all
        // collected points are dropped, and collection restarts with pendingFlag cleared.
        if ((receivedBytes[0] == 95) && (receivedBytes[1] == 96) && (receivedBytes[2] == 35)) {
            StartEntry.setDataReady(entry, false);
            StartEntry.setTrailActive(entry, false);
            LogUtils.i("球拍返回结束指令，0 成功");
            if (receivedBytes[3] == 0x00) {
                if (!StartEntry.getInfoPopup(entry).isShowing()) {
                    StartEntry.callShowInfoPopup(entry);
                }
                LogUtils.i("球拍返回结束指令，0 成功");
                entry.data.labels.clear();
                ChartDataHolder.getPrimaryEntries(entry.data).clear();
                ChartDataHolder.getSecondaryEntries(entry.data).clear();
                StartEntry.setDataReady(entry, true);
                entry.connected = true;
                entry.pendingFlag = false;
            }
        }
        if ((receivedBytes[0] == 95) && (receivedBytes[1] == 96) && (receivedBytes[2] == -78)) {


            // Without a prior successful 35 frame, this branch shows a fixed status message and
            // hides the loading view.
            if (StartEntry.isDataReady(entry)) {
                StartEntry.handleResponse(entry, receivedBytes);
            } else {
                StartEntry.getStatusText(entry).setVisibility(View.VISIBLE);
                StartEntry.getStatusText(entry).setText("获取数据失败");
                StartEntry.getLoadingView(entry).setVisibility(View.GONE);
            }
        }
        // Command -77 carries one curve point. Byte 17 is its index, and bytes 9-10 and 11-12 are
        // the two values, with the second scaled down by 10. Byte 17 is read unsigned, 0 to 255.
        if ((receivedBytes.length == 20) && (receivedBytes[0] == 95) && (receivedBytes[1] == 96) && (receivedBytes[2] == -77) && (ProtocolUtils.isValid(receivedBytes))) {
            LogUtils.w("球拍返回运动曲线，从第0条开始，一拍内有多少组数据就返回多少组");
            // In normal mode, points are appended in arrival order. The progress bar is set to
            // progress before the increment.
            if ((StartEntry.isTrailActive(entry)) && (!entry.pendingFlag)) {
                StartEntry.getProgressBar(entry).setProgress(entry.progress++);
                entry.data.labels.add(Integer.toString(Integer.valueOf(receivedBytes[17] & 0xFF)));
                ChartDataHolder.getPrimaryEntries(entry.data).add(new Entry(ProtocolUtils.combineBytes(receivedBytes[9], receivedBytes[10]), Integer.valueOf(receivedBytes[17] & 0xFF)));
                ChartDataHolder.getSecondaryEntries(entry.data).add(new Entry(ProtocolUtils.combineBytes(receivedBytes[11], receivedBytes[12]) / 10, Integer.valueOf(receivedBytes[17] & 0xFF)));
            }
            // In gap-filling mode, each point is inserted at its own index. For example, with
            // labels "0","1","2","4","5" (size 5), a resent point 3 goes between 2 and 4. An index
            // beyond the list size is skipped, because add would throw.
            if (entry.pendingFlag) {
                if (entry.data.labels.size() >= Integer.valueOf(receivedBytes[17] & 0xFF)) {
                    entry.data.labels.add(Integer.valueOf(receivedBytes[17] & 0xFF), Integer.toString(Integer.valueOf(receivedBytes[17] & 0xFF)));
                }
                if (ChartDataHolder.getPrimaryEntries(entry.data).size() >= Integer.valueOf(receivedBytes[17] & 0xFF)) {
                    ChartDataHolder.getPrimaryEntries(entry.data).add(Integer.valueOf(receivedBytes[17] & 0xFF), new Entry(ProtocolUtils.combineBytes(receivedBytes[9], receivedBytes[10]), Integer.valueOf(receivedBytes[17] & 0xFF)));
                }
                if (ChartDataHolder.getSecondaryEntries(entry.data).size() >= Integer.valueOf(receivedBytes[17] & 0xFF)) {
                    ChartDataHolder.getSecondaryEntries(entry.data).add(Integer.valueOf(receivedBytes[17] & 0xFF), new Entry(ProtocolUtils.combineBytes(receivedBytes[11], receivedBytes[12]) / 10, Integer.valueOf(receivedBytes[17] & 0xFF)));
                }
            }
        }
        if ((receivedBytes[0] == 95) && (receivedBytes[1] == 96) && (receivedBytes[2] == 36) && (StartEntry.isTrailActive(entry)) && (receivedBytes[3] == 0x00)) {
            entry.byteBuffer.clear();
            // Checks indexes 0 to getMaxValue - 2 for a missing label. Each missing index adds one
            // byte of ByteEncoder.toBytes(i) to byteBuffer. For example, with getMaxValue 5 and
            // labels "0","1","3", only index 2 is missing.
            for (int i = 0; i < StartEntry.getMaxValue(entry) - 1; i++) {
                if (!entry.data.labels.contains(Integer.toString(i))) {
                    entry.byteBuffer.add(ByteEncoder.toBytes(i)[1]);
                    LogUtils.w("~~~~~~~~~~~~~~~~~~~~~~遗漏条数：" + i);
                }
            }
            // Missing points switch the handler to gap-filling mode and are requested again. The
            // next 36 frame repeats this check.
            if (entry.byteBuffer.size() > 0) {
                entry.pendingFlag = true;
                StartEntry.sendByteList(entry, entry.byteBuffer);
            } else {
                LogUtils.i("上传完数据");
                if (StartEntry.getPageIndex(entry) == 1) {
                    StartEntry.getViewPager(entry).setCurrentItem(0,true);
                }
                if ((entry.data.labels.size() >= 0) && (ChartDataHolder.getPrimaryEntries(entry.data).size() >= 0) && (ChartDataHolder.getSecondaryEntries(entry.data).size() >= 0)) {
                    LogUtils.w("==========画图===========");
                    // Draws with the index from getBattingIndex and saves the same holder. The
                    // lists stay filled until the next successful 35 frame clears them.
                    StartEntry.getPageAdapter(entry).setChartData(entry.data.labels, ChartDataHolder.getPrimaryEntries(entry.data), ChartDataHolder.getSecondaryEntries(entry.data), StartEntry.getBattingIndex(entry));
                    StartEntry.savePracticeFor(entry, entry.data);
                } else {
                    LogUtils.w("==========未画图===========");
                }
                // Ends collection by closing the popup and clearing all three flags, so later -77
                // frames are not stored.
                StartEntry.getInfoPopup(entry).dismiss();
                StartEntry.setDataReady(entry, false);
                StartEntry.setTrailActive(entry, false);
                entry.pendingFlag = false;
            }
        }
    }
}
