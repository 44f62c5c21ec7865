/*
 * Processes messages for the realtime screen: what 8 steps through the ActionQueue commands, and a
 * byte-array payload is parsed as a frame starting 0x5F 0x60 whose third byte selects the type. An
 * 0x23 frame with status 0 empties the chart lists and activates collection; 0xB2 frames go to
 * processData while active; 20-byte 0xB3 frames add one chart point each. An 0x24 frame with
 * status 0 either requests missing points again or draws, saves and resets. The activity's
 * dataBuffer, byteBuffer, resending, pointIndex and active/hasData flags carry state between
 * messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.Realtime_child1Activity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.github.mikephil.charting.data.Entry;
import com.lidroid.xutils.util.LogUtils;

public class RealtimeMessageHandler extends Handler {
	final Realtime_child1Activity activity;
	
	public RealtimeMessageHandler(Realtime_child1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each what-8 message sends one command and advances pointIndex; once the index reaches
		// the list size it resets to 0 and sets keepPlaying, e.g. with 3 commands the fourth
		// message resets.
		if (msg.what == 8) {
			if (MyApplication.getInstance().isChinaCountry) {
				if (this.activity.pointIndex < ActionQueue.commands.size()) {
					ActionQueue.send(ActionQueue.target, ActionQueue.commands.get(this.activity.pointIndex).intValue());
					this.activity.pointIndex++;
				} else {
					this.activity.pointIndex = 0;
					Realtime_child1Activity.setKeepPlaying(this.activity, true);
					ActionQueue.send(ActionQueue.target, 12);
				}
			} else {
				if (this.activity.pointIndex < ActionQueue.commands.size()) {
					// In this branch the first queued command is sent on every step, and
					// pointIndex only counts how many have been sent.
					ActionQueue.send(ActionQueue.target, ActionQueue.commands.get(0).intValue());
					this.activity.pointIndex++;
				} else {
					this.activity.pointIndex = 0;
					Realtime_child1Activity.setKeepPlaying(this.activity, true);
				}
			}
		}
		
		// Every message reaches this point, including what 8; a null obj skips frame parsing, and
		// a non-array obj would throw ClassCastException at the cast.
		byte[] data = (byte[]) msg.obj;
		if (data != null) {
			ProtocolUtils.checkFrame(data);
			if (data[0] == 0x5F && data[1] == 0x60 && data[2] == (byte) 0xB0) {
				ProtocolUtils.verifyChecksum(data);
			}
			if (data[0] == 0x5F && data[1] == 0x60 && data[2] == (byte) 0xB1) {
				ProtocolUtils.verifyChecksum(data);
			}
			if (data[0] == 0x5F && data[1] == 0x60 && data[2] == 0x23) {
				Realtime_child1Activity.setActive(this.activity, false);
				Realtime_child1Activity.setHasData(this.activity, false);
				LogUtils.i("球拍返回结束指令，0 成功");
				// Status byte 0: empty all three chart lists and clear resending, so the following
				// 0xB3 frames are appended rather than inserted.
				if (data[3] == 0x0000) {
					LogUtils.i("球拍返回结束指令，0 成功");
					this.activity.dataBuffer.labels.clear();
					ChartDataHolder3.getPrimaryEntries(this.activity.dataBuffer).clear();
					ChartDataHolder3.getSecondaryEntries(this.activity.dataBuffer).clear();
					Realtime_child1Activity.setActive(this.activity, true);
					this.activity.resending = false;
				}
			}
			// Until an 0x23 frame with status 0 sets active, 0xB2 frames only produce the waiting
			// toast.
			if (data[0] == 0x5F && data[1] == 0x60 && data[2] == (byte) 0xB2) {
				if (Realtime_child1Activity.isActive(this.activity)) {
					Realtime_child1Activity.processData(this.activity, data);
				} else {
					ToastUtils.showToast(this.activity.getApplicationContext(),
							this.activity.getString(R.string.toast_realtime_waiting), Toast.LENGTH_SHORT);
				}
			}
			// The length check covers the reads up to index 17, and the checksum must verify. Byte
			// 17, read unsigned, is the x index (0xFF gives 255). Bytes 9-10 combine into the
			// primary value, and bytes 11-12 combined and divided by 10 give the secondary value.
			if (data.length == 20 && data[0] == 0x5F && data[1] == 0x60 && data[2] == (byte) 0xB3) {
				if (ProtocolUtils.verifyChecksum(data)) {
					LogUtils.w("球拍返回运动曲线，从第0条开始，一拍内有多少组数据就返回多少组");
					// On the first pass, points are appended in arrival order while hasData is set
					// and resending is false.
					if (Realtime_child1Activity.hasData(this.activity) && !this.activity.resending) {
						// Label text is the decimal index, e.g. byte 0x0C gives "12"; the 0x24
						// branch searches these strings to find gaps.
						this.activity.dataBuffer.labels.add(Integer.toString(Integer.valueOf(data[17] & 0xFF)));
						ChartDataHolder3.getPrimaryEntries(this.activity.dataBuffer)
								.add(new Entry(ProtocolUtils.combineBytes(data[9], data[10]),
										Integer.valueOf(data[17] & 0xFF)));
						ChartDataHolder3.getSecondaryEntries(this.activity.dataBuffer)
								.add(new Entry(ProtocolUtils.combineBytes(data[11], data[12]) / 10,
										Integer.valueOf(data[17] & 0xFF)));
					}
					// Re-sent frames are inserted at their own index
					if (this.activity.resending) {
						// ArrayList.add(index, e) throws when index > size, so out-of-range resent
						// points are dropped. Byte 17 is read unsigned. Each list is checked on its own.
						if (this.activity.dataBuffer.labels.size() >= Integer.valueOf(data[17] & 0xFF)) {
							// With 5 labels, a resent index 3 is inserted at position 3 and shifts
							// later points right, while a resent index 7 is skipped.
							this.activity.dataBuffer.labels.add(Integer.valueOf(data[17] & 0xFF),
									Integer.toString(Integer.valueOf(data[17] & 0xFF)));
						}
						if (ChartDataHolder3.getPrimaryEntries(this.activity.dataBuffer).size() >= Integer
								.valueOf(data[17] & 0xFF)) {
							ChartDataHolder3.getPrimaryEntries(this.activity.dataBuffer)
									.add(Integer.valueOf(data[17] & 0xFF),
											new Entry(ProtocolUtils.combineBytes(data[9], data[10]),
													Integer.valueOf(data[17] & 0xFF)));
						}
						if (ChartDataHolder3.getSecondaryEntries(this.activity.dataBuffer).size() >= Integer
								.valueOf(data[17] & 0xFF)) {
							ChartDataHolder3.getSecondaryEntries(this.activity.dataBuffer)
									.add(Integer.valueOf(data[17] & 0xFF),
											new Entry(ProtocolUtils.combineBytes(data[11], data[12]) / 10,
													Integer.valueOf(data[17] & 0xFF)));
						}
					}
				}
			}
			if (data[0] == 0x5F && data[1] == 0x60 && data[2] == 0x24) {
				if (Realtime_child1Activity.hasData(this.activity) && data[3] == 0x0000) {
					// Collect the indices of frames that did not arrive and request them again
					this.activity.byteBuffer.clear();
					// Only indices 0 to pointCount-2 are checked; e.g. pointCount 5 with labels
					// "0","1","3" finds index 2 missing. For each missing index, element 1 of
					// ByteEncoder.encode(i) is queued.
					for (int i = 0; i < Realtime_child1Activity.getPointCount(this.activity) - 1; i++) {
						if (!this.activity.dataBuffer.labels.contains(Integer.toString(i))) {
							this.activity.byteBuffer.add(ByteEncoder.encode(i)[1]);
						}
					}
					if (this.activity.byteBuffer.size() > 0) {
						// Setting resending makes the resent 0xB3 frames go to their own index.
						this.activity.resending = true;
						Realtime_child1Activity.sendByteList(this.activity, this.activity.byteBuffer);
					} else {
						// With no gaps, the first pager page is shown and the chart is redrawn
						// from the buffer, which is then saved.
						LogUtils.i("上传完数据");
						Realtime_child1Activity.getViewPager(this.activity).setCurrentItem(0, true);
						if (this.activity.dataBuffer.labels.size() >= 0
								&& ChartDataHolder3.getPrimaryEntries(this.activity.dataBuffer).size() >= 0
								&& ChartDataHolder3.getSecondaryEntries(this.activity.dataBuffer).size() >= 0) {
							LogUtils.w("==========画图===========");
							Logger.debug(Realtime_child1Activity.TAG, this.activity.dataBuffer.labels.size() + "=="
									+ ChartDataHolder3.getPrimaryEntries(this.activity.dataBuffer).size() + "=="
									+ ChartDataHolder3.getSecondaryEntries(this.activity.dataBuffer).size());
							// Clamps the batting point to the label count, e.g. 30 with 25 labels
							// becomes 25.
							if (Realtime_child1Activity.getBattingPointIndex(this.activity) > this.activity.dataBuffer.labels
									.size()) {
								Realtime_child1Activity.setBattingPointIndex(this.activity,
										this.activity.dataBuffer.labels.size());
							}
							Realtime_child1Activity.getPagerAdapter(this.activity).updateChart(this.activity.dataBuffer.labels,
									ChartDataHolder3.getPrimaryEntries(this.activity.dataBuffer),
									ChartDataHolder3.getSecondaryEntries(this.activity.dataBuffer),
									Realtime_child1Activity.getBattingPointIndex(this.activity));
							Realtime_child1Activity.saveSessionOf(this.activity, this.activity.dataBuffer);
						} else {
							LogUtils.w("==========未画图===========");
						}
						// Clearing active, hasData and resending means nothing more is collected
						// until another 0x23 frame with status 0 arrives.
						Realtime_child1Activity.setActive(this.activity, false);
						Realtime_child1Activity.setHasData(this.activity, false);
						this.activity.resending = false;
					}
				}
			}
		}
	}
}
