/*
 * Rebuilds three curves from byte packets that arrive as Message.obj and writes straight into the
 * activity's shared lists and flags. A start packet clears everything, and a data packet appends
 * one point to each curve. A re-sent packet inserts its points at its own index. An end packet
 * checks indices 0 to 99: it requests any gaps again, and only when there are none does it hand
 * the points to the three charts or to the compare view.
 */
package unnamed;

import android.view.View;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.CurveActivity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.lidroid.xutils.util.LogUtils;

public class CurveDataHandler extends Handler
{

    public CurveDataHandler(CurveActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // message.obj must be a byte array; the first three bytes are read for every message, and
        // data packets also read bytes 3 to 8 and byte 17.
        byte[] data = (byte[])message.obj;
        ProtocolUtils.logBytes(data);
        // transfer start: reset the received data
        if (data[0] == 95 && data[1] == 96 && data[2] == 35 && ProtocolUtils.isValid(data) && data[3] == 0)
        {
            // All three entry lists are cleared together with receivedIndices so that their
            // positions stay aligned; the insert-by-index branch below depends on that alignment.
            activity.receivedIndices.clear();
            activity.entries1.clear();
            activity.entries2.clear();
            activity.entries3.clear();
            activity.packetCount = 0;
            activity.progress = 0;
            CurveActivity.getStatusText(activity).setText("\u83B7\u53D6\u6570\u636E\u4E2D...");
            CurveActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
            CurveActivity.onTransferStart(activity);
        }
        // data packet, appended in arrival order
        if (data[0] == 95 && data[1] == 96 && data[2] == -79 && ProtocolUtils.isValid(data))
        {
            // progress++ passes the old value, so the first data packet sets the bar to 0 and
            // leaves the counter at 1.
            CurveActivity.getProgressBar(activity).setProgress(activity.progress++);
            activity.isLoading = true;
            activity.dataReceived = true;
            // Indices are stored as strings, which is why the end-packet check looks them up with
            // Integer.toString(i).
            activity.receivedIndices.add(Integer.toString(Integer.valueOf(data[17]).intValue()));
            // Bytes 3-4, 5-6 and 7-8 each give one curve's raw value, which is scaled by 0.0427 (a
            // raw 1000 becomes 42.7). Byte 17 is the x index that all three points share.
            activity.entries1.add(new Entry(ProtocolUtils.bytesToInt(data[3], data[4]) * 0.0427F, Integer.valueOf(data[17]).intValue()));
            activity.entries2.add(new Entry(ProtocolUtils.bytesToInt(data[5], data[6]) * 0.0427F, Integer.valueOf(data[17]).intValue()));
            activity.entries3.add(new Entry(ProtocolUtils.bytesToInt(data[7], data[8]) * 0.0427F, Integer.valueOf(data[17]).intValue()));
        }
        // re-sent packet, inserted at its own index
        if (data[0] == 95 && data[1] == 96 && data[2] == -77 && ProtocolUtils.isValid(data))
        {
            CurveActivity.getProgressBar(activity).setProgress(activity.progress++);
            // This branch leaves isLoading untouched and only sets dataReceived, so that the next
            // end packet is processed.
            activity.dataReceived = true;
            // These insert at the position equal to the index rather than appending, and only when
            // every earlier index is already present; a packet skipped here is asked for again.
            if (Integer.valueOf(data[17]).intValue() <= activity.receivedIndices.size()) {
                activity.receivedIndices.add(Integer.valueOf(data[17]).intValue(), Integer.toString(Integer.valueOf(data[17]).intValue()));
                activity.entries1.add(Integer.valueOf(data[17]).intValue(), new Entry(ProtocolUtils.bytesToInt(data[3], data[4]) * 0.0427F, Integer.valueOf(data[17]).intValue()));
                activity.entries2.add(Integer.valueOf(data[17]).intValue(), new Entry(ProtocolUtils.bytesToInt(data[5], data[6]) * 0.0427F, Integer.valueOf(data[17]).intValue()));
                activity.entries3.add(Integer.valueOf(data[17]).intValue(), new Entry(ProtocolUtils.bytesToInt(data[7], data[8]) * 0.0427F, Integer.valueOf(data[17]).intValue()));
            }
        }
        // transfer end: request missing packets or draw the curves
        if (data[0] == 95 && data[1] == 96 && data[2] == 36 && ProtocolUtils.isValid(data) && data[3] == 0 && activity.dataReceived) {
            // dataReceived is cleared first, so an end packet that arrives with no new data since
            // the previous one is ignored.
            activity.dataReceived = false;
            activity.missingIndices.clear();
            // Every index from 0 to 99 that is absent from receivedIndices is queued, and
            // missingIndex ends as the largest one; if 0 to 97 were received, the queue holds 98
            // and 99.
            for (int i = 0; i < 100; i++)
            {
                if (!activity.receivedIndices.contains(Integer.toString(i)))
                {
                    activity.missingIndices.add(Byte.valueOf(ByteEncoder.intToBytes(i)[1]));
                    activity.missingIndex = i;
                    LogUtils.i((new StringBuilder("~~~~~~~~~~~~~~~~~~~~~~\u9057\u6F0F\u6761\u6570\uff1A")).append(i).toString());
                }
            }

            // Returning here skips drawing, which waits for an end packet that finds no gaps.
            if (activity.missingIndices.size() > 0)
            {
                CurveActivity.requestMissingData(activity, activity.missingIndices);
                return;
            }
            LogUtils.i((new StringBuilder("~~~~~~~~~~~~~~~~~~~~~~\u9057\u6F0F\uff1A")).append(activity.receivedIndices.get(activity.missingIndex)).append("----------").append(activity.receivedIndices.size()).toString());
            activity.entryLists.clear();
            activity.entryLists.add(activity.entries1);
            activity.entryLists.add(activity.entries2);
            activity.entryLists.add(activity.entries3);
            // When the compare box is checked, the charts come from showCompareCurves using the
            // stored compare data; otherwise each chart gets one entry list and its own dataSets
            // list.
            if (CurveActivity.getCompareCheckBox(activity) != null && CurveActivity.getCompareCheckBox(activity).isChecked())
            {
                if (CurveActivity.getCompareCheckBox(activity) != null && CurveActivity.getCompareCheckBox(activity).isChecked())
                {
                    CurveActivity.showCompareCurves(activity, CurveActivity.getCompareData(activity), true);
                }
            } else
            {
                LineData lineData = CurveActivity.createLineData(activity, activity.entries1, false, 0, activity.dataSets1);
                CurveActivity.showLineData(activity, CurveActivity.getChart1(activity), lineData, Color.parseColor("#004146"));
                lineData = CurveActivity.createLineData(activity, activity.entries2, false, 0, activity.dataSets2);
                CurveActivity.showLineData(activity, CurveActivity.getChart2(activity), lineData, Color.parseColor("#004146"));
                lineData = CurveActivity.createLineData(activity, activity.entries3, false, 0, activity.dataSets3);
                CurveActivity.showLineData(activity, CurveActivity.getChart3(activity), lineData, Color.parseColor("#004146"));
            }
            // Saving and comparing are enabled, and isLoading is cleared, only after a complete
            // transfer; clearing isLoading also lets DismissOnTouchListener2 close the popup
            // again.
            CurveActivity.setSaveEnabled(activity, true);
            CurveActivity.setCompareEnabled(activity, true);
            activity.isLoading = false;
            CurveActivity.getCurveNameText(activity).setText("\u5F53\u524D\u66F2\u7EBF");
            CurveActivity.getPopupWindow(activity).dismiss();
        }
    }

    final CurveActivity activity;
}
