/*
 * Writes a server sync result into the local database off the UI thread. doInBackground delegates
 * to saveData, which runs one transaction: it upserts a MainTable row per day and replaces that
 * day's DetialTable rows. onPostExecute delegates to onSaveFinished, which refreshes and redraws
 * the fragment only when saving succeeded. Both outcomes of saveData reset the application's
 * isRefreshing flag, which SyncTimeCallBack sets before requesting the data.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.SportMainBeansNew;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.zalriro.flypowersmart.model.DetialTable;
import com.zalriro.flypowersmart.model.MainTable;
import com.lidroid.xutils.util.LogUtils;

/**
 * 增量更新
 */
public class SaveSportDataTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * 同步要存储到数据库中的beans
     */
    final SportMainBeansNew beans;

    final SportFragmentNew fragment;

    public SaveSportDataTask(SportFragmentNew fragment, SportMainBeansNew result) {
        super();
        this.fragment = fragment;
        beans = result;
    }

    /**
     * Returns true when every day was written and the transaction was marked successful, and false
     * after any exception. A null errDesc.Data, SportTypeAmount or DetailData throws inside the
     * try, so it also ends in false.
     */
    protected Boolean saveData(Void... params) {
        // Records whether endTransaction is still owed. The catch block ends the transaction only
        // if beginTransaction succeeded and the success path has not already ended it.
        boolean transactionOpen = false;
        try {
            // One MainTable instance and one DetialTable instance are reused for every day and
            // every detail item, and each pass sets the same fields again before writing.
            MainTable sportMainTable = new MainTable();
            DetialTable sportDetialTable = new DetialTable();
            DataBaseUtils.db.beginTransaction(); // 手动设置开始事务
            transactionOpen = true;

            // 外层循环遍历日期
            for (int i = 0; i < beans.errDesc.Data.size(); i++) {
                // 每条日期的每条数据域进行处理

                // 将从服务器解析得到的数据存入数据库
                sportMainTable.setSportDate(beans.errDesc.Data.get(i).SportDate);
                sportMainTable
                        .setCarolineTotal(beans.errDesc.Data.get(i).CarolineTotal);
                sportMainTable.setMaxSpeed(beans.errDesc.Data.get(i).MaxSpeed);
                sportMainTable
                        .setTotalTimes(beans.errDesc.Data.get(i).BattingTimes);
                sportMainTable.setSession(beans.errDesc.Data.get(i).Session);
                sportMainTable
                        .setSportDuration(beans.errDesc.Data.get(i).SportDuration);

                // 数据库中存储不同击球类型
                sportMainTable
                        .setCutTimes(beans.errDesc.Data.get(i).SportTypeAmount.CutTimes);
                sportMainTable
                        .setDriveTimes(beans.errDesc.Data.get(i).SportTypeAmount.DriveTimes);
                sportMainTable
                        .setEmptyTimes(beans.errDesc.Data.get(i).SportTypeAmount.EmptyTimes);
                sportMainTable
                        .setHighFarTimes(beans.errDesc.Data.get(i).SportTypeAmount.HighFarTimes);
                sportMainTable
                        .setParryTimes(beans.errDesc.Data.get(i).SportTypeAmount.ParryTimes);
                sportMainTable
                        .setPickTimes(beans.errDesc.Data.get(i).SportTypeAmount.PickTimes);
                sportMainTable
                        .setSmashTimes(beans.errDesc.Data.get(i).SportTypeAmount.SmashTimes);

                // The else branch matters because the table object is reused: with only the if
                // branch, a null speed would leave the previous day's smash speed in place.
                if (beans.errDesc.Data.get(i).SmashSpeed != null) {
                    sportMainTable
                            .setSmashSpeed(beans.errDesc.Data.get(i).SmashSpeed);
                } else {
                    sportMainTable.setSmashSpeed("0");
                }
                // Rows from the server are marked as uploaded, with details uploaded too. This
                // matches what SportUploadCallBack writes after a successful upload.
                sportMainTable.setIsUpLoaded("1");
                sportMainTable.setIsDetialUpLoaded("1");
                // The date key is the string form of TimeUtils.getDateValue for the sport date.
                // Below, it is the key for the exists test, the update and the detail delete, and
                // it is copied onto each detail row.
                sportMainTable
                        .setdate(Integer.toString(TimeUtils.getDateValue(sportMainTable
                                .getSportDate())));
                LogUtils.i("-------------"+sportMainTable.getdate());
                sportMainTable.setIsNeedRefreshDetial("0");
                // The week key is the year, a hyphen, then the week-of-year number from TimeUtils.
                sportMainTable.setWeekofYear(TimeUtils.getYear(sportMainTable
                        .getSportDate())
                        + "-"
                        + TimeUtils.getWeekOfYear(sportMainTable.getSportDate()));// 一年中的第几周
                // Upsert by date key: an existing day is overwritten and a new day is inserted, so
                // syncing the same day again does not add a second main row.
                if (DataBaseUtils.isExistsDate(MainTable.class,
                        sportMainTable.getdate())) {
                    // 数据存在，更新操作
                    Logger.d("======================", "同步的时候发现本地已存在执行更新操作");
                    DataBaseUtils.updata(sportMainTable,
                            sportMainTable.getdate());
                } else {
                    Logger.d("======================", "同步的时候发现本地不存在执行插入操作");
                    // 数据不存在，插入这条数据
                    DataBaseUtils.insert(sportMainTable);
                }

                // The day's old detail rows are deleted before the new ones are inserted, so a
                // repeated sync replaces the detail list instead of appending duplicates.
                if (DataBaseUtils.isExistsDate(DetialTable.class,
                        sportMainTable.getdate())) {
                    // 数据存在，先删除
                    Logger.i("requestDetialData", "数据存在，删除所有");
                    DataBaseUtils.delete(DetialTable.class,
                            sportMainTable.getdate());
                }
                // 存储详细数据
                if (beans.errDesc.Data.get(i).DetailData.size() > 0) {
                    for (int j = 0; j < beans.errDesc.Data.get(i).DetailData
                            .size(); j++) {
                        sportDetialTable
                                .setType(beans.errDesc.Data.get(i).DetailData
                                        .get(j).Type);
                        sportDetialTable
                                .setSpeed(beans.errDesc.Data.get(i).DetailData
                                        .get(j).Speed);
                        sportDetialTable
                                .setForce(beans.errDesc.Data.get(i).DetailData
                                        .get(j).Force);
                        sportDetialTable
                                .setRadian(beans.errDesc.Data.get(i).DetailData
                                        .get(j).Radian);
                        sportDetialTable.setTime(beans.errDesc.Data.get(i).DetailData
                                .get(j).Time);
                        sportDetialTable
                                .setSubscript(beans.errDesc.Data.get(i).DetailData
                                        .get(j).Subscript);
                        // NumIndex is the item's position in the server list, counted from 0; for
                        // example, the third item gets "2".
                        sportDetialTable.setNumIndex(Integer.toString(j));
                        sportDetialTable.setDate(sportMainTable.getdate());
                        sportDetialTable.setSportDate(sportMainTable.getSportDate());
                        sportDetialTable.setWeekofYear(sportMainTable.getWeekofYear());
                        DataBaseUtils.insert(sportDetialTable);
                    }
                }
            }
            // This runs only after the last write. An exception anywhere earlier skips it, and the
            // catch block then ends the transaction without marking it successful.
            DataBaseUtils.db.setTransactionSuccessful(); // 执行成功
            // Cleared before endTransaction so that, if endTransaction itself throws, the catch
            // block does not end the transaction a second time.
            transactionOpen = false;
            DataBaseUtils.db.endTransaction(); // 事务处理完毕
            MyApplication.getInstance().isRefreshing = false;
        } catch (Exception e) {
            LogUtils.e("save sport data failed", e);
            if (transactionOpen) {
                DataBaseUtils.db.endTransaction();
            }
            MyApplication.getInstance().isRefreshing = false;
            return false;
        }
        return true;
    }

    /**
     * Runs on the UI thread through onPostExecute. On false, the fragment is left as it was.
     */
    protected void onSaveFinished(Boolean result) {
        if (result) {
            SportFragmentNew.refreshData(fragment);
            SportFragmentNew.updateView(fragment, 0);
        }
        super.onPostExecute(result);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveData(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveFinished(result);
    }

}
