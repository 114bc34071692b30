/*
 * Keeps one process-wide SQLite handle in a static field and groups table access into nested
 * static classes, one per table, each holding its CREATE statement and its insert, query, update
 * and delete calls. initDB must run before any other call, because every helper uses mJobcnDB
 * directly and would otherwise hit a null handle. Rows cross the boundary as value objects: save
 * methods turn each field into text with String.valueOf and bind it, and read methods copy cursor
 * columns back by position or by name. Most methods catch their own exceptions and report failure
 * as false, an empty list or a blank object instead of throwing.
 */
package com.valridor.therp.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valridor.therp.tools.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state; every member is static, so callers use it only through initDB, the shared
 * handle and the nested table classes.
 */
public class DataDB {
    /**
     * Shared by every nested class below; it stays null until initDB opens the database, and
     * nothing in this class sets it back to null, so one handle serves the rest of the process.
     */
    public static SQLiteDatabase mJobcnDB = null;

    /**
     * Opens the database and creates the tables at most once per process: after the first call the
     * null check makes later calls return at once, even if that first call stopped partway. Each
     * statement is CREATE TABLE IF NOT EXISTS, so on a device that already has the file the tables
     * and their columns are left as they are, and a column added to one of these strings is not
     * added to an existing table.
     */
    public static void initDB(Context ctx){
        if(null == mJobcnDB){
            try{
                // MODE_PRIVATE keeps the file inside this app's storage. The handle is assigned
                // before any CREATE runs, so if one CREATE throws, mJobcnDB is already non-null,
                // the remaining CREATE statements are skipped, and a later initDB call will not
                // retry them.
                mJobcnDB = ctx.openOrCreateDatabase(Constant.DATABASE_NAME, Context.MODE_PRIVATE, null);

                // The CREATE strings are private members of the nested classes; Java lets the
                // enclosing class read a nested class's private members, so they need no wider
                // access to be used here.
                mJobcnDB.execSQL(UserInfoTB.SQL_CREATE_TABLE_MESSAGE);
                mJobcnDB.execSQL(DictionaryTB.SQL_MESSAGE);
                mJobcnDB.execSQL(DictionaryVerTB.SQL_MESSAGE);

                //设备检测报告
                mJobcnDB.execSQL(DetectReportTB.SQL__MESSAGE);

                //巡查报告
                mJobcnDB.execSQL(PatrolReportTB.SQL__MESSAGE);

                //安全巡查区域数据库
                mJobcnDB.execSQL(PatrolAreaTB.SQL__MESSAGE);

                //安全巡查区域绑定设备数据库
                mJobcnDB.execSQL(BarCodeInfoTB.SQL__MESSAGE);

                //巡查项目数据库
                mJobcnDB.execSQL(DeviceTB.SQL__MESSAGE);

                //临时巡查区域信息
                mJobcnDB.execSQL(TempPatrolTB.SQL__MESSAGE);

                //临时巡查区域信息（带图片路径）
                mJobcnDB.execSQL(ActionTempPatrolTB.SQL__MESSAGE);
            }
            catch(Exception e){
            }
        }
    }

    //临时巡查区域信息（带图片路径）
    public static class ActionTempPatrolTB{
        /**
         * Table name used by most statements in this class; deleteAll writes "ActionTempPatrol"
         * out literally, so a rename must change both places.
         */
        private static final String mActionTempPatrolTB = "ActionTempPatrol";

        /**
         * Every column, id included, is declared varchar, so SQLite gives each TEXT affinity and
         * numbers bound or put into them are stored as text, e.g. an int 7 written through
         * ContentValues is stored as '7'. The 19 columns in this declared order are what the
         * positional cursor indexes 0 to 18 in getReports depend on, so new columns belong at the
         * end.
         */
        private static final String SQL__MESSAGE = "CREATE TABLE IF NOT EXISTS ActionTempPatrol("
                +"id varchar(32),"
                +"code varchar(32),"
                +"name varchar(50),"
                +"address varchar(300),"
                +"description varchar(500), "
                +"testCycle varchar(20), "
                +"createDateTime varchar(20), "
                +"updateDateTime  varchar(20), "
                +"deleted  varchar(20), "
                +"sendStatus  varchar(20), "
                +"sequence varchar(20),"
                +"customerId varchar(50),"
                +"type varchar(50),"
                +"tester varchar(50),"
                +"testDate varchar(50),"
                +"countTest varchar(50),"
                +"countAbnormal varchar(50),"
                +"disableDateTime varchar(50),"
                +"mImgPath varchar(200)"
                +");";


        //数据存储
        public static boolean save(ActionTempPatrolVo tempPatrolVo){
            // Inserts one row with every column, id included, taken from the caller; the table has
            // no key, so nothing here prevents two rows from sharing an id.
            try {
                StringBuffer sql = new StringBuffer();
                // The column list, the 19 placeholders and the values array must stay the same
                // length and in the same order; a count mismatch makes execSQL throw, which the
                // catch below turns into false.
                sql.append("insert into " + mActionTempPatrolTB + "(id,code ,name ,address, description,testCycle,createDateTime,updateDateTime,deleted,sendStatus,sequence,customerId,type,tester,testDate,countTest,countAbnormal,disableDateTime,mImgPath" + " ) values(");
                sql.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                // Each value goes through String.valueOf, so an int id is bound as its decimal
                // text and a null reference field is stored as the four-letter text null, not as
                // SQL NULL.
                mJobcnDB.execSQL(sql.toString(), new Object[]{
                        String.valueOf(tempPatrolVo.id), String.valueOf(tempPatrolVo.code),
                        String.valueOf(tempPatrolVo.name), String.valueOf(tempPatrolVo.address), String.valueOf(tempPatrolVo.description), String.valueOf(tempPatrolVo.testCycle),
                        String.valueOf(tempPatrolVo.createDateTime), String.valueOf(tempPatrolVo.updateDateTime), String.valueOf(tempPatrolVo.deleted), String.valueOf(tempPatrolVo.sendStatus), String.valueOf(tempPatrolVo.sequence),
                        String.valueOf(tempPatrolVo.customerId), String.valueOf(tempPatrolVo.type), String.valueOf(tempPatrolVo.tester), String.valueOf(tempPatrolVo.testDate), String.valueOf(tempPatrolVo.countTest),
                        String.valueOf(tempPatrolVo.countAbnormal), String.valueOf(tempPatrolVo.disableDateTime),
                        String.valueOf(tempPatrolVo.mImgPath)});
            } catch (Exception e){
                // Failure is reported only by the false return and a printed stack trace; the
                // insert is a single statement, so a failed call leaves no partial row behind.
                e.printStackTrace();
                return false;
            }

            // True means execSQL returned without throwing, i.e. the row was inserted.
            return true;
        }

        //获取ID最大的记录
        public static ActionTempPatrolVo  getMaxIdActionTempPatrolVo(){
            // Result when the table is empty or the query throws: a fresh object holding only its
            // default field values, so this method never returns null and callers cannot use a
            // null check to detect an empty table.
            ActionTempPatrolVo vo = new ActionTempPatrolVo ();

            try {
                // id has TEXT affinity, so it is cast to sort as a number: with ids 9 and 10 the
                // max row is the one with id 10.
                String orderby = "CAST(id AS INTEGER) DESC";


                // Passing null for the columns selects every column in declaration order, which is
                // what the positional getInt and getString indexes below rely on.
                Cursor c = mJobcnDB.query(mActionTempPatrolTB, null, null, null, null, null, orderby);
                // Reads at most one row: the break after the first pass keeps only the top row of
                // the numeric-descending order. Only id, code and name are copied; the other
                // fields of the returned object keep their defaults.
                while (c.moveToNext()) {
                    vo = new ActionTempPatrolVo ();
                    // getInt converts the stored text to a number, so an id stored as '12' reads
                    // back as 12.
                    vo.id = c.getInt(0);
                    vo.code = c.getString(1);
                    vo.name = c.getString(2);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getMaxIdTempPatrolVo:exception=" + e.toString());
            }

            return vo;
        }

        //根据ID，更新状态位
        public static boolean updateSatus(int id ,String sendStatus){
            // Changes sendStatus only and leaves id as it is, unlike TempPatrolTB.updateSatus. The
            // where clause compares the TEXT column with a bare number; SQLite applies the
            // column's text affinity to the literal, so id=5 matches a stored '5'. The returned
            // true only means no exception occurred, even when no row matched.
            try {
                ContentValues cv = new ContentValues();
                cv.put("sendStatus", sendStatus);
                String where = " id=" + id;
                mJobcnDB.update(mActionTempPatrolTB, cv, where, null);
                return true;
            } catch (Exception e) {
                System.out.println("--->mTempPatrolTB: updateSatus exception=" + e.toString());
                e.printStackTrace();
                return false;
            }
        }

        //删除所有记录
        public static boolean deleteAll(){
            try {
                // Removes every row whatever its sendStatus.
                mJobcnDB.execSQL("delete from ActionTempPatrol");
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        //删除发送状态为0的记录
        public static boolean deleteSendAll(){
            try {
                // Deletes only rows whose sendStatus text is exactly '0'; rows with any other
                // value, including the text null that save writes for a null reference status,
                // remain.
                mJobcnDB.execSQL("delete from " + mActionTempPatrolTB +" where  sendStatus = '0' ");
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Returns every row as a new object, copying all 19 columns. An empty table gives an empty
         * list, and if reading throws partway, the rows already added are still returned.
         */
        public static  List<ActionTempPatrolVo>  getReports(){
            List<ActionTempPatrolVo> actionTempPatrolVoList = new ArrayList<ActionTempPatrolVo>();

            try {
                // id is TEXT here and is not cast, so this orders as text: with ids 2, 10 and 3
                // the list comes out 3, 2, 10.
                String orderby = "id DESC ";

                Cursor c = mJobcnDB.query(mActionTempPatrolTB, null, null, null, null, null, orderby);
                while (c.moveToNext()) {
                    ActionTempPatrolVo vo = new ActionTempPatrolVo();

                    // Indexes 0 to 18 follow the CREATE column order; inserting a column anywhere
                    // but at the end would shift every later index and mix up fields.
                    vo.id = c.getInt(0);
                    vo.code = c.getString(1);
                    vo.name = c.getString(2);
                    vo.address = c.getString(3);
                    vo.description = c.getString(4);
                    vo.testCycle = c.getString(5);
                    vo.createDateTime = c.getString(6);
                    vo.updateDateTime = c.getString(7);
                    vo.deleted = c.getString(8);
                    vo.sendStatus = c.getString(9);
                    vo.sequence = c.getString(10);
                    vo.customerId = c.getString(11);
                    vo.type = c.getString(12);
                    vo.tester = c.getString(13);
                    vo.testDate = c.getString(14);
                    vo.countTest = c.getString(15);
                    vo.countAbnormal = c.getString(16);
                    vo.disableDateTime = c.getString(17);
                    vo.mImgPath = c.getString(18);
                    actionTempPatrolVoList.add(vo);
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return actionTempPatrolVoList;
        }

        /**
         * Builds the id into the SQL text; as in updateSatus the bare number matches the stored
         * text, so delete(5) removes every row whose id is '5', all of them if the id is shared.
         * Errors are only logged, and the caller gets no result either way.
         */
        public static void delete(int id) {
            String sql = "";
            try {
                sql = "delete from " + mActionTempPatrolTB + " where id=" +
                        String.valueOf(id);
                mJobcnDB.execSQL(sql);
                Log.i("dzp", "delete mTempPatrolTB ok--------");
            } catch (Exception e) {
                Log.i("dzp", e.getMessage());
            }
        }
    }
    //临时巡查区域业务数据库
    public static class TempPatrolTB{
        /**
         * Table name used by most statements in this class; deleteAll writes "TempPatrol" out
         * literally.
         */
        private static final String mTempPatrolTB = "TempPatrol";

        /**
         * id is declared varchar, so getReports orders it as text; for example "10" sorts before
         * "9" in descending order. getMaxIdTempPatrolVo casts it to compare as a number.
         */
        private static final String SQL__MESSAGE = "CREATE TABLE IF NOT EXISTS TempPatrol("
                +"id varchar(32),"
                +"code varchar(32),"
                +"name varchar(50),"
                +"address varchar(300),"
                +"description varchar(500), "
                +"testCycle varchar(20), "
                +"createDateTime varchar(20), "
                +"updateDateTime  varchar(20), "
                +"deleted  varchar(20), "
                +"sendStatus  varchar(20), "
                +"sequence varchar(20),"
                +"customerId varchar(50),"
                +"type varchar(50),"
                +"tester varchar(50),"
                +"testDate varchar(50),"
                +"countTest varchar(50),"
                +"countAbnormal varchar(50),"
                +"disableDateTime varchar(50)"
                +");";


        //数据存储
        public static boolean save(TempPatrolVo tempPatrolVo){
            // Same layout as ActionTempPatrolTB.save without the image path: 18 columns, 18
            // placeholders and 18 values, each bound as text through String.valueOf, with id
            // supplied by the caller.
            try {
                StringBuffer sql = new StringBuffer();
                // Column list and placeholder count must match the values array position by
                // position; a mismatch throws and the method returns false.
                sql.append("insert into " + mTempPatrolTB + "(id,code ,name ,address, description,testCycle,createDateTime,updateDateTime,deleted,sendStatus,sequence,customerId,type,tester,testDate,countTest,countAbnormal,disableDateTime" + " ) values(");
                sql.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                mJobcnDB.execSQL(sql.toString(), new Object[]{
                        String.valueOf(tempPatrolVo.id), String.valueOf(tempPatrolVo.code),
                        String.valueOf(tempPatrolVo.name), String.valueOf(tempPatrolVo.address), String.valueOf(tempPatrolVo.description), String.valueOf(tempPatrolVo.testCycle),
                        String.valueOf(tempPatrolVo.createDateTime), String.valueOf(tempPatrolVo.updateDateTime), String.valueOf(tempPatrolVo.deleted), String.valueOf(tempPatrolVo.sendStatus), String.valueOf(tempPatrolVo.sequence),
                        String.valueOf(tempPatrolVo.customerId), String.valueOf(tempPatrolVo.type), String.valueOf(tempPatrolVo.tester), String.valueOf(tempPatrolVo.testDate), String.valueOf(tempPatrolVo.countTest),
                        String.valueOf(tempPatrolVo.countAbnormal), String.valueOf(tempPatrolVo.disableDateTime)});
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }

            return true;
        }

        //获取ID最大的记录
        public static TempPatrolVo  getMaxIdTempPatrolVo(){
            // Returned unchanged when the table is empty or the query throws, so the result is
            // never null; its fields then hold only defaults.
            TempPatrolVo vo = new TempPatrolVo();

            try {
                String orderby = "CAST(id AS INTEGER) DESC";


                Cursor c = mJobcnDB.query(mTempPatrolTB, null, null, null, null, null, orderby);
                // Only the first row is read, then the loop breaks; id, code and name are filled
                // and the rest stay at their defaults.
                while (c.moveToNext()) {
                    vo = new TempPatrolVo();
                    vo.id = c.getInt(0);
                    vo.code = c.getString(1);
                    vo.name = c.getString(2);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getMaxIdTempPatrolVo:exception=" + e.toString());
            }

            return vo;
        }

        //根据ID，更新状态位
        public static boolean updateSatus(int id ,String sendStatus,int newId){
            // Sets the status and moves the row to a new id in one UPDATE, e.g. updateSatus(5,
            // "1", 42) turns the row stored with id '5' into one with id '42' and status '1'.
            // Afterwards the old id no longer finds the row, and records elsewhere that hold the
            // old id are not touched by this call.
            try {
                ContentValues cv = new ContentValues();
                cv.put("sendStatus", sendStatus);
                // The int goes into a TEXT column, so it is stored as its decimal text; later
                // lookups by the bare number or by the text both match it.
                cv.put("id", newId);
                // The old id is matched as text through affinity, so every row stored with that id
                // is renumbered, not just one.
                String where = " id=" + id;
                mJobcnDB.update(mTempPatrolTB, cv, where, null);
                return true;
            } catch (Exception e) {
                System.out.println("--->mTempPatrolTB: updateSatus exception=" + e.toString());
                e.printStackTrace();
                return false;
            }
        }

        //删除所有记录
        public static boolean deleteAll(){
            try {
                // Removes every row regardless of sendStatus.
                mJobcnDB.execSQL("delete from TempPatrol");
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        //删除发送状态为0的记录
        public static boolean deleteSendAll(){
            try {
                // Removes only rows whose sendStatus is the text '0'.
                mJobcnDB.execSQL("delete from " + mTempPatrolTB +" where  sendStatus = '0' ");
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Returns all rows with all 18 fields; an empty table gives an empty list, and rows read
         * before an exception are kept.
         */
        public static  List<TempPatrolVo>  getReports(){
            List<TempPatrolVo> tempPatrolVoList = new ArrayList<TempPatrolVo>();

            try {
                String orderby = "id DESC";

                // null columns returns the full row in CREATE order, matching the indexes used
                // below.
                Cursor c = mJobcnDB.query(mTempPatrolTB, null, null, null, null, null, orderby);
                while (c.moveToNext()) {
                    TempPatrolVo vo = new TempPatrolVo();

                    // Indexes 0 to 17 mirror the CREATE column order of this table.
                    vo.id = c.getInt(0);
                    vo.code = c.getString(1);
                    vo.name = c.getString(2);
                    vo.address = c.getString(3);
                    vo.description = c.getString(4);
                    vo.testCycle = c.getString(5);
                    vo.createDateTime = c.getString(6);
                    vo.updateDateTime = c.getString(7);
                    vo.deleted = c.getString(8);
                    vo.sendStatus = c.getString(9);
                    vo.sequence = c.getString(10);
                    vo.customerId = c.getString(11);
                    vo.type = c.getString(12);
                    vo.tester = c.getString(13);
                    vo.testDate = c.getString(14);
                    vo.countTest = c.getString(15);
                    vo.countAbnormal = c.getString(16);
                    vo.disableDateTime = c.getString(17);
                    tempPatrolVoList.add(vo);
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return tempPatrolVoList;
        }

        /**
         * Deletes every row whose id text equals the number, since the bare literal is compared as
         * text; failures only reach the log.
         */
        public static void delete(int id) {
            String sql = "";
            try {
                sql = "delete from " + mTempPatrolTB + " where id=" +
                        String.valueOf(id);
                mJobcnDB.execSQL(sql);
                Log.i("dzp", "delete mTempPatrolTB ok--------");
            } catch (Exception e) {
                Log.i("dzp", e.getMessage());
            }
        }
    }

    //巡查设备绑定安全巡查区域数据库
    public static class BarCodeInfoTB{
        /**
         * Table name used by every statement in this class, including deleteAll.
         */
        private static final String mBarCodeInfoDB = "bar_code_info";

        /**
         * Six varchar columns with no key, in the order id, sequence, status, deleted,
         * securityPatrolId, deviceId; the getters below read them by index 0 to 5 in exactly this
         * order. Nothing makes id or sequence unique, so the lookups simply take the first match.
         */
        private static final String SQL__MESSAGE = "CREATE TABLE IF NOT EXISTS bar_code_info(id varchar(500),"
                +"sequence varchar(500), "
                +"status varchar(10),"
                +"deleted varchar(20),"
                +"securityPatrolId varchar(200),"
                +"deviceId varchar(200)"
                +" );";

        //更新巡查项
        public static boolean update(BarCodeInfoVo vo){
            // Overwrites deviceId, status and securityPatrolId on every row whose id equals vo.id;
            // sequence and deleted are left as they were. Returns true whenever no exception is
            // thrown, even if no row matched.
            try {
                ContentValues cv = new ContentValues();
                cv.put("deviceId",vo.deviceId );
                cv.put("status", vo.status);
                cv.put("securityPatrolId", vo.securityPatrolId);
                // The id is bound as text, which compares directly with the TEXT column.
                String where =  " id=?";
                mJobcnDB.update(mBarCodeInfoDB, cv, where, new String[]{String.valueOf(vo.id)});
                return true;
            } catch (Exception e){
                System.out.println("--->BarCodeInfoTB:update exception="+e.toString());
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Re-points every row that holds the old patrol id, e.g. (5, 42) changes all rows with
         * securityPatrolId '5' to '42'. The new int is stored as text because of the column's
         * affinity.
         */
        public static boolean updateSecurityPatrolId(int oldSecurityPatrolId ,int newSecurityPatrolId){
            try {
                ContentValues cv = new ContentValues();
                cv.put("securityPatrolId",newSecurityPatrolId );
                // The old value is quoted into the SQL, so it is compared as text against the
                // stored '5'.
                String where =  " securityPatrolId='" + oldSecurityPatrolId + "'";
                mJobcnDB.update(mBarCodeInfoDB, cv, where, null);
                return true;
            } catch (Exception e){
                System.out.println("--->updateSecurityPatrolId exception="+e.toString());
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Same renumbering as updateSecurityPatrolId, applied to deviceId: every row holding the
         * old device id gets the new one, stored as text.
         */
        public static boolean updateDeviceId(int oldDeviceId ,int newDeviceId){
            try {
                ContentValues cv = new ContentValues();
                cv.put("deviceId",newDeviceId );
                // Quoted so the comparison is text to text, e.g. deviceId='5'.
                String where =  " deviceId='" + oldDeviceId + "'";
                mJobcnDB.update(mBarCodeInfoDB, cv, where, null);
                return true;
            } catch (Exception e){
                System.out.println("--->updateDeviceId exception="+e.toString());
                e.printStackTrace();
                return false;
            }
        }

        //数据存储
        public static boolean save(BarCodeInfoVo barCodeInfoVo){
            // Inserts one row with all six values bound as text; id comes from the caller and is
            // not checked for duplicates.
            try {
                StringBuffer sql = new StringBuffer();
                sql.append("insert into " + mBarCodeInfoDB + "(id ,sequence , status,deleted,securityPatrolId,deviceId" + ") values(");
                sql.append("?,?,?,?,?,?)");
                // A null reference field is bound as the text null through String.valueOf, not as
                // SQL NULL.
                mJobcnDB.execSQL(sql.toString(), new Object[]{String.valueOf(barCodeInfoVo.id), String.valueOf(barCodeInfoVo.sequence),
                        String.valueOf(barCodeInfoVo.status), String.valueOf(barCodeInfoVo.deleted), String.valueOf(barCodeInfoVo.securityPatrolId), String.valueOf(barCodeInfoVo.deviceId)});
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }

            return true;
        }

        //删除所有记录
        public static boolean deleteAll(){
            try {
                // Empties the table.
                mJobcnDB.execSQL("delete from " + mBarCodeInfoDB);
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Returns the first row whose sequence equals the argument under a text-descending id
         * order, e.g. two matches with ids '3' and '12' yield the one with '3', because '3' sorts
         * after '1' as text. When nothing matches, a blank object comes back, never null.
         */
        public static BarCodeInfoVo getBarCodeInfoBySequence(String sequence){
            BarCodeInfoVo barCodeInfoVo = new BarCodeInfoVo();

            try {
                String where = "";
                where = "sequence=?";
                String orderby = "id DESC";

                // String.valueOf turns a null sequence into the text null, which matches only rows
                // that stored that text.
                Cursor c = mJobcnDB.query(mBarCodeInfoDB, null, where, new String[]{String.valueOf(sequence)}, null, null, orderby);
                // Only the first row is copied; the break skips any further matches.
                while (c.moveToNext()) {
                    barCodeInfoVo = new BarCodeInfoVo();
                    barCodeInfoVo.id = c.getString(0);
                    barCodeInfoVo.sequence = c.getString(1);
                    barCodeInfoVo.status = c.getString(2);
                    barCodeInfoVo.deleted = c.getString(3);
                    barCodeInfoVo.securityPatrolId = c.getString(4);
                    barCodeInfoVo.deviceId = c.getString(5);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return barCodeInfoVo;
        }


        /**
         * Looks up by id and returns the first match, or a blank object when none exists or the
         * query throws.
         */
        public static BarCodeInfoVo getBarCodeInfoById(String id){
            BarCodeInfoVo barCodeInfoVo = new BarCodeInfoVo();

            try {
                String where = "";
                where = "id=?";
                // Every match shares the same id text, so this ordering cannot choose among
                // duplicates; which of them comes first is left to SQLite.
                String orderby = "id DESC";

                Cursor c = mJobcnDB.query(mBarCodeInfoDB, null, where, new String[]{String.valueOf(id)}, null, null, orderby);
                while (c.moveToNext()) {
                    barCodeInfoVo = new BarCodeInfoVo();
                    barCodeInfoVo.id = c.getString(0);
                    barCodeInfoVo.sequence = c.getString(1);
                    barCodeInfoVo.status = c.getString(2);
                    barCodeInfoVo.deleted = c.getString(3);
                    barCodeInfoVo.securityPatrolId = c.getString(4);
                    barCodeInfoVo.deviceId = c.getString(5);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return barCodeInfoVo;
        }


        /**
         * Returns the first row bound to the given patrol area id under text-descending id order,
         * or a blank object when none matches.
         */
        public static BarCodeInfoVo getBarCodeInfoByPatrolAreaId(String securityPatrolId){
            BarCodeInfoVo barCodeInfoVo = new BarCodeInfoVo();

            try {
                String where = "";
                where = "securityPatrolId=?";
                String orderby = "id DESC";

                Cursor c = mJobcnDB.query(mBarCodeInfoDB, null, where, new String[]{String.valueOf(securityPatrolId)}, null, null, orderby);
                while (c.moveToNext()) {
                    barCodeInfoVo = new BarCodeInfoVo();
                    barCodeInfoVo.id = c.getString(0);
                    barCodeInfoVo.sequence = c.getString(1);
                    barCodeInfoVo.status = c.getString(2);
                    barCodeInfoVo.deleted = c.getString(3);
                    barCodeInfoVo.securityPatrolId = c.getString(4);
                    barCodeInfoVo.deviceId = c.getString(5);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return barCodeInfoVo;
        }

        /**
         * Returns the first row bound to the given device id under text-descending id order, or a
         * blank object when none matches.
         */
        public static BarCodeInfoVo getBarCodeInfoByDeviceId(String deviceId){
            BarCodeInfoVo barCodeInfoVo = new BarCodeInfoVo();

            try {
                String where = "";
                where = "deviceId=?";
                String orderby = "id DESC";

                Cursor c = mJobcnDB.query(mBarCodeInfoDB, null, where, new String[]{String.valueOf(deviceId)}, null, null, orderby);
                while (c.moveToNext()) {
                    barCodeInfoVo = new BarCodeInfoVo();
                    barCodeInfoVo.id = c.getString(0);
                    barCodeInfoVo.sequence = c.getString(1);
                    barCodeInfoVo.status = c.getString(2);
                    barCodeInfoVo.deleted = c.getString(3);
                    barCodeInfoVo.securityPatrolId = c.getString(4);
                    barCodeInfoVo.deviceId = c.getString(5);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return barCodeInfoVo;
        }
    }

    //巡查项目业务数据库
    public static class DeviceTB{
        /**
         * Table name; deleteAll and deleteSendAll write "device1" out literally, so a rename must
         * cover them too.
         */
        private static final String mDeviceTB = "device1";

        /**
         * Nine varchar columns with sendStatus before createDateTime and deviceType last;
         * getReports and getDeviceById read them by index 0 to 8 in this order.
         */
        private static final String SQL__MESSAGE = "CREATE TABLE IF NOT EXISTS device1(id varchar(32),"
                +"code varchar(32),"
                +"name varchar(50),"
                +"address varchar(300),"
                +"description varchar(500), "
                +"deleted  varchar(20), "
                +"sendStatus  varchar(20),"
                +"createDateTime varchar(50),"
                +"deviceType varchar(60)"
                +");";

        /**
         * Inserts one row with all nine values bound as text; id comes from the caller and the
         * table has no key.
         */
        public static boolean save(DeviceVo deviceVo){
            try {
                StringBuffer sql = new StringBuffer();
                // Column list, nine placeholders and the values array must stay aligned position
                // by position.
                sql.append("insert into " + mDeviceTB + "(id,code ,name ,address, description  , deleted , sendStatus,createDateTime,deviceType" + " ) values(");
                sql.append("?,?,?,?,?,?,?,?,?)");

                mJobcnDB.execSQL(sql.toString(), new Object[]{String.valueOf(deviceVo.id), String.valueOf(deviceVo.code), String.valueOf(deviceVo.name), String.valueOf(deviceVo.address),
                        String.valueOf(deviceVo.description), String.valueOf(deviceVo.deleted), String.valueOf(deviceVo.sendStatus), String.valueOf(deviceVo.createDateTime), String.valueOf(deviceVo.deviceType)});
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }

            return true;
        }

        //根据ID，更新状态位
        public static boolean updateSatus(int id ,String sendStatus,int newId){
            // Sets the status and renumbers the row, e.g. (5, "1", 42) turns id '5' into '42';
            // every row stored with the old id is changed, and the int is stored as text.
            try {
                ContentValues cv = new ContentValues();
                cv.put("sendStatus", sendStatus);
                cv.put("id", newId);
                String where = " id=" + id;
                mJobcnDB.update(mDeviceTB, cv, where, null);
                return true;
            } catch (Exception e) {
                System.out.println("--->mDeviceTB: updateSatus exception=" + e.toString());
                e.printStackTrace();
                return false;
            }
        }

        //删除巡查项
        public static boolean deleteAll(){
            try {
                // Removes every device row.
                mJobcnDB.execSQL("delete from device1");
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        //删除发送状态为0的记录
        public static boolean deleteSendAll(){
            try {
                // Removes only rows whose sendStatus text is '0'.
                mJobcnDB.execSQL("delete from device1 where  sendStatus = '0' ");
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        public static  DeviceVo  getDeviceById(String id){
            DeviceVo deviceVo = new DeviceVo();

            try {
                // The selection is spelled "Id", which still names the id column because SQLite
                // column names are not case-sensitive. The first match is copied with all nine
                // fields; no match yields a blank object.
                String where = "";
                where = "Id=?";
                String orderby = "id DESC";

                Cursor c = mJobcnDB.query(mDeviceTB, null, where, new String[]{String.valueOf(id)}, null, null, orderby);
                while (c.moveToNext()) {
                    deviceVo = new DeviceVo();
                    // getInt turns the stored id text into an int, e.g. '12' becomes 12.
                    deviceVo.id =  c.getInt(0);
                    deviceVo.code = c.getString(1);
                    deviceVo.name = c.getString(2);
                    deviceVo.address = c.getString(3);
                    deviceVo.description = c.getString(4);
                    deviceVo.deleted = c.getString(5);
                    deviceVo.sendStatus = c.getString(6);
                    deviceVo.createDateTime = c.getString(7);
                    deviceVo.deviceType = c.getString(8);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return deviceVo;
        }

        /**
         * Returns all device rows with all nine fields, ordered by id as text; an empty table
         * gives an empty list.
         */
        public static  List<DeviceVo>  getReports(){
            List<DeviceVo> deviceVoList = new ArrayList<DeviceVo>();

            try {
                String orderby = "id DESC";

                Cursor c = mJobcnDB.query(mDeviceTB, null, null, null, null, null, orderby);
                while (c.moveToNext()) {
                    DeviceVo deviceVo = new DeviceVo();
                    // Indexes 0 to 8 follow the CREATE column order of device1.
                    deviceVo.id =  c.getInt(0);
                    deviceVo.code = c.getString(1);
                    deviceVo.name = c.getString(2);
                    deviceVo.address = c.getString(3);
                    deviceVo.description = c.getString(4);
                    deviceVo.deleted = c.getString(5);
                    deviceVo.sendStatus = c.getString(6);
                    deviceVo.createDateTime = c.getString(7);
                    deviceVo.deviceType = c.getString(8);
                    deviceVoList.add(deviceVo);
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return deviceVoList;
        }

        //获取设备列表中最大ID
        public static DeviceVo  getMaxIdDeviceVo(){
            // Unlike getReports, this copies only the first eight columns, so deviceType is left
            // unset on the returned object. The "max" is by numeric order, so "10" ranks above "9".
            DeviceVo deviceVo = new DeviceVo();

            try {
                String orderby = "CAST(id AS INTEGER) DESC";


                Cursor c = mJobcnDB.query(mDeviceTB, null, null, null, null, null, orderby);
                while (c.moveToNext()) {
                    deviceVo = new DeviceVo();
                    deviceVo.id = c.getInt(0);
                    deviceVo.code = c.getString(1);
                    deviceVo.name = c.getString(2);
                    deviceVo.address = c.getString(3);
                    deviceVo.description = c.getString(4);
                    deviceVo.deleted = c.getString(5);
                    deviceVo.sendStatus = c.getString(6);
                    deviceVo.createDateTime = c.getString(7);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getMaxIdDeviceVo:exception=" + e.toString());
            }

            return deviceVo;
        }

        /**
         * Deletes every row whose id text equals the given number; errors are only logged.
         */
        public static void delete(int id) {
            String sql = "";
            try {
                sql = "delete from " + mDeviceTB + " where id=" +
                        String.valueOf(id);
                mJobcnDB.execSQL(sql);
                Log.i("dzp", "delete mDeviceTB ok--------");
            } catch (Exception e) {
                Log.i("dzp", e.getMessage());
            }
        }

    }

    //安全巡查区域业务数据库
    public static class PatrolAreaTB{
        /**
         * Table name; deleteSendAll writes "patrol_area1" out literally.
         */
        private static final String mPatrolAreaDB = "patrol_area1";

        /**
         * Eight varchar columns with createDateTime before sendStatus, the reverse of device1;
         * getReports reads indexes 6 and 7 in this order, so they must not be swapped.
         */
        private static final String SQL__MESSAGE = "CREATE TABLE IF NOT EXISTS patrol_area1(id varchar(32),"
                +"code varchar(32),"
                +"name varchar(50),"
                +"address varchar(300),"
                +"description varchar(500), "
                +"deleted  varchar(20) , "
                +"createDateTime varchar(50),"
                +"sendStatus  varchar(20) "
                +");";

        /**
         * Removes every row whose id text equals the number; failures only reach the log.
         */
        public static void delete(int id) {
            String sql = "";
            try {
                sql = "delete from " + mPatrolAreaDB + " where id=" +
                        String.valueOf(id);
                mJobcnDB.execSQL(sql);
                Log.i("dzp", "delete mDeviceTB ok--------");
            } catch (Exception e) {
                Log.i("dzp", e.getMessage());
            }
        }

        /**
         * Returns all rows with all eight fields, ordered by id as text; an empty table gives an
         * empty list.
         */
        public static  List<PatrolAreaVo>  getReports(){
            List<PatrolAreaVo> patrolAreaVoList = new ArrayList<PatrolAreaVo>();

            try {
                String orderby = "id DESC";

                Cursor c = mJobcnDB.query(mPatrolAreaDB, null, null, null, null, null, orderby);
                while (c.moveToNext()) {
                    PatrolAreaVo patrolAreaVo = new PatrolAreaVo();
                    // The id column holds text; getInt turns '12' into 12.
                    patrolAreaVo.id = c.getInt(0);
                    patrolAreaVo.code = c.getString(1);
                    patrolAreaVo.name = c.getString(2);
                    patrolAreaVo.address = c.getString(3);
                    patrolAreaVo.description = c.getString(4);
                    patrolAreaVo.deleted = c.getString(5);
                    // Index 6 is createDateTime and 7 is sendStatus, following this table's own
                    // column order.
                    patrolAreaVo.createDateTime = c.getString(6);
                    patrolAreaVo.sendStatus = c.getString(7);
                    patrolAreaVoList.add(patrolAreaVo);
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return patrolAreaVoList;
        }

        //根据ID，更新状态位
        public static boolean updateSatus(int id ,String sendStatus,int newId){
            // Sets sendStatus and moves every row with the old id to newId, stored as text, e.g.
            // (5, "0", 42) turns id '5' into '42'.
            try {
                ContentValues cv = new ContentValues();
                cv.put("sendStatus", sendStatus);
                cv.put("id", newId);
                String where = " id=" + id;
                mJobcnDB.update(mPatrolAreaDB, cv, where, null);
                return true;
            } catch (Exception e) {
                System.out.println("--->mDeviceTB: updateSatus exception=" + e.toString());
                e.printStackTrace();
                return false;
            }
        }

        //删除发送状态为0的记录
        public static boolean deleteSendAll(){
            try {
                // Removes only rows whose sendStatus text is '0'.
                mJobcnDB.execSQL("delete from patrol_area1 where  sendStatus = '0'  ");
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Inserts one row with all eight values bound as text; id comes from the caller.
         */
        public static boolean save(PatrolAreaVo patrolAreaVo){
            try {
                StringBuffer sql = new StringBuffer();
                // Column list and eight placeholders must stay in step with the values array, with
                // createDateTime before sendStatus.
                sql.append("insert into " + mPatrolAreaDB + "(id,code ,name ,address, description  , deleted ,createDateTime, sendStatus" + ") values(");
                sql.append("?,?,?,?,?,?,?,?)");
                mJobcnDB.execSQL(sql.toString(), new Object[]{String.valueOf(patrolAreaVo.id), String.valueOf(patrolAreaVo.code), String.valueOf(patrolAreaVo.name), String.valueOf(patrolAreaVo.address),
                        String.valueOf(patrolAreaVo.description), String.valueOf(patrolAreaVo.deleted), String.valueOf(patrolAreaVo.createDateTime), String.valueOf(patrolAreaVo.sendStatus)});
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }

            return true;
        }

        //删除所有记录
        public static boolean deleteAll(){
            try {
                // Empties the table.
                mJobcnDB.execSQL("delete from " + mPatrolAreaDB);
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Looks up one area by id; "Id" matches the id column because SQLite column names are not
         * case-sensitive. Returns a blank object when nothing matches.
         */
        public static  PatrolAreaVo  getPatolAreaById(String id){
            PatrolAreaVo patrolAreaVo = new PatrolAreaVo();

            try {
                String where = "";
                where = "Id=?";
                String orderby = "id DESC";

                Cursor c = mJobcnDB.query(mPatrolAreaDB, null, where, new String[]{String.valueOf(id)}, null, null, orderby);
                while (c.moveToNext()) {
                    patrolAreaVo = new PatrolAreaVo();
                    // Only the first six fields are copied; createDateTime and sendStatus keep
                    // their defaults on the returned object.
                    patrolAreaVo.id = c.getInt(0);
                    patrolAreaVo.code = c.getString(1);
                    patrolAreaVo.name = c.getString(2);
                    patrolAreaVo.address = c.getString(3);
                    patrolAreaVo.description = c.getString(4);
                    patrolAreaVo.deleted = c.getString(5);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return patrolAreaVo;
        }

        /**
         * Returns the first row in numeric-descending id order, or a blank object when the table is
         * empty. createDateTime and sendStatus are not filled in.
         */
        public static  PatrolAreaVo  getPatolAreaByMaxId(){
            PatrolAreaVo patrolAreaVo = new PatrolAreaVo();
            try {
                String orderby = "CAST(id AS INTEGER) DESC";

                Cursor c = mJobcnDB.query(mPatrolAreaDB, null, null, null, null, null, orderby);
                while (c.moveToNext()) {
                    patrolAreaVo = new PatrolAreaVo();
                    patrolAreaVo.id = c.getInt(0);
                    patrolAreaVo.code = c.getString(1);
                    patrolAreaVo.name = c.getString(2);
                    patrolAreaVo.address = c.getString(3);
                    patrolAreaVo.description = c.getString(4);
                    patrolAreaVo.deleted = c.getString(5);
                    break;
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return patrolAreaVo;
        }

    }


    //巡查报告业务数据库
    public static class PatrolReportTB{
        /**
         * Table name used by every statement in this class.
         */
        private static final String mPatrolReportTB = "patrol_report";

        /**
         * id integer primary key makes id the rowid: save leaves it out, so SQLite assigns it,
         * normally one above the current maximum, and ORDER BY id sorts numerically. The 14
         * columns in this order, ending with updateDateTime, are what getReports reads by index 0
         * to 13.
         */
        private static final String SQL__MESSAGE = "CREATE TABLE IF NOT EXISTS patrol_report(id integer primary key, "
                +"qrCodeId "
                + "text, "
                +"parentId "
                + "text,"
                +"patrolDate text,"
                +"tester text, "
                + "PatrolStatus varchar(4), "
                + "ReportStatus  varchar(4),  "
                +"failurReasonId text, "
                +"faultSolutionId text, "
                +"customFailurReason text, "
                +"customFaultSolution text, "
                +"description text, "
                +"imgPath text "
                +",updateDateTime text);";

        //删除记录
        public static void delete(int id) {
            // Removes at most one row, since id is the primary key; failures only reach the log.
            String sql = "";
            try {
                sql = "delete from " + mPatrolReportTB + " where id=" +
                        String.valueOf(id);
                mJobcnDB.execSQL(sql);
                Log.i("dzp", "delete msg ok--------");
            } catch (Exception e) {
                Log.i("dzp", e.getMessage());
            }
        }

        //更新记录
        public static boolean update(PatrolReportVo patrolReportVo){
            // Writes only the report status, to the row whose integer id equals mId; the other
            // columns stay unchanged. Returns true whenever no exception is thrown, even if no row
            // has that id.
            try {
                ContentValues cv = new ContentValues();
                // "reportStatus" reaches the ReportStatus column because SQLite column names are
                // not case-sensitive.
                cv.put("reportStatus", patrolReportVo.mReportStatus);

                String where = " id="+patrolReportVo.mId;

                mJobcnDB.update(mPatrolReportTB, cv, where, null);
                return true;
            } catch (Exception e){
                System.out.println("--->PatrolReportTB:update exception="+e.toString());
                e.printStackTrace();
                return false;
            }
        }

        //数据存储
        public static boolean save(PatrolReportVo patrolReportVo){
            try {
                StringBuffer sql = new StringBuffer();
                // Lists 13 columns without id, matched by 13 placeholders, so SQLite generates the
                // key.
                sql.append("insert into " + mPatrolReportTB + "(qrCodeId , parentId ,patrolDate ,tester ,PatrolStatus , ReportStatus  ,  failurReasonId , faultSolutionId , customFailurReason , customFaultSolution , description , imgPath  ,updateDateTime" + ")");
                sql.append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?)");

                // All values are bound as text through String.valueOf; the generated id is not
                // read back, so saving does not change the object's mId.
                mJobcnDB.execSQL(sql.toString(), new Object[]{String.valueOf(patrolReportVo.mQrCodeId), String.valueOf(patrolReportVo.mParentId), String.valueOf(patrolReportVo.mPatrolDate),
                        String.valueOf(patrolReportVo.mTester), String.valueOf(patrolReportVo.mPatrolStatus), String.valueOf(patrolReportVo.mReportStatus),
                        String.valueOf(patrolReportVo.mFailurReasonId), String.valueOf(patrolReportVo.mFaultSolutionId), String.valueOf(patrolReportVo.mCustomFailurReason), String.valueOf(patrolReportVo.mCustomFaultSolution), String.valueOf(patrolReportVo.mDescription),
                        String.valueOf(patrolReportVo.mImgPath), String.valueOf(patrolReportVo.mUpdateDateTime)});
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }
            return true;
        }

        //查询记录
        public static  List<PatrolReportVo>  getReports(String tester){
            // Returns only the rows whose tester equals the argument, highest id first,
            // numerically since id is an integer key. A null tester binds the text null, and an
            // empty result gives an empty list.
            List<PatrolReportVo> reportVoList = new ArrayList<PatrolReportVo>();

            try {
                String where = "";

                where = "tester=?";

                // Numeric order here, so with ids 9 and 10 the row with 10 comes first.
                String orderby = "id DESC";


                Cursor c = mJobcnDB.query(mPatrolReportTB, null, where, new String[]{String.valueOf(tester)}, null, null, orderby);
                while (c.moveToNext()) {
                    PatrolReportVo reportVo = new PatrolReportVo();
                    // Indexes 0 to 13 follow the CREATE order, with mId from the integer key and
                    // updateDateTime last.
                    reportVo.mId = c.getInt(0);
                    reportVo.mQrCodeId = c.getString(1);
                    reportVo.mParentId = c.getString(2);
                    reportVo.mPatrolDate = c.getString(3);
                    reportVo.mTester = c.getString(4);
                    reportVo.mPatrolStatus = c.getString(5);
                    reportVo.mReportStatus = c.getString(6);
                    reportVo.mFailurReasonId = c.getString(7);
                    reportVo.mFaultSolutionId = c.getString(8);
                    reportVo.mCustomFailurReason = c.getString(9);
                    reportVo.mCustomFaultSolution = c.getString(10);
                    reportVo.mDescription = c.getString(11);
                    reportVo.mImgPath = c.getString(12);
                    reportVo.mUpdateDateTime = c.getString(13);
                    reportVoList.add(reportVo);
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return reportVoList;
        }


        //删除指定检测人的所有记录
        public static void deleteAll(String tester) {
            // Despite the name, removes only the given tester's reports; the tester is bound as a
            // parameter, not written into the SQL.
            String sql = "";
            try {
                sql = "delete from " + mPatrolReportTB + " where tester=?";
                mJobcnDB.execSQL(sql, new Object[]{String.valueOf(tester)});
                Log.i("all", "deleteAll msg ok--------");
            } catch (Exception e) {
                Log.i("dzp", e.getMessage());
            }
        }
    }

    //设备检测报告业务数据库
    public static class DetectReportTB{
        /**
         * Table name used by every statement in this class.
         */
        private static final String mDetectReportTB = "detect_report";

        /**
         * id integer primary key makes id the rowid, assigned by SQLite on insert. The 15 columns
         * in this order, with the date stored in detect_date, are what getReports reads by index 0
         * to 14.
         */
        private static final String SQL__MESSAGE = "CREATE TABLE IF NOT EXISTS detect_report(id integer primary key, "
                +"qrCodeId "
                + "text, "
                +"deviceId "
                + "text,"
                +"deviceCode text,"
                +"deviceName "
                + "text, "
                +"tester "
                +"text, "
                +"detect_date text, "
                + "deviceStatus varchar(4), "
                + "reportStatus varchar(4), "
                +"failurReasonId text, "
                +"faultSolutionId text, "
                +"customFailurReason text, "
                +"customFaultSolution text, "
                +"description text, "
                +"imgPath "
                +"text"
                +");";

        //删除记录
        public static void delete(int id) {
            // Removes at most one report, since id is the primary key; failures only reach the
            // log.
            String sql = "";
            try {
                sql = "delete from " + mDetectReportTB + " where id=" +
                        String.valueOf(id);
                mJobcnDB.execSQL(sql);
                Log.i("dzp", "delete msg ok--------");
            } catch (Exception e) {
                Log.i("dzp", e.getMessage());
            }
        }

        //更新记录
        public static boolean update(DetectReportVo detectReportVo){
            // Writes only reportStatus, to the row whose integer id equals mId; returns true
            // whenever no exception occurs, even if no row matched.
            try {
                ContentValues cv = new ContentValues();
                cv.put("reportStatus",detectReportVo.mReportStatus);

                String where = " id="+detectReportVo.mId;

                mJobcnDB.update(mDetectReportTB, cv, where, null);
                return true;
            } catch (Exception e){
                System.out.println("--->DetectReportTB:update exception="+e.toString());
                e.printStackTrace();
                return false;
            }
        }

        //数据存储
        public static boolean save(DetectReportVo detectReportVo){
            try {
                StringBuffer sql = new StringBuffer();
                // Fourteen columns without id and fourteen placeholders; the field mDetectDate
                // maps to the detect_date column.
                sql.append("insert into " + mDetectReportTB + "(qrCodeId,deviceId,deviceCode,deviceName,tester,detect_date,deviceStatus,reportStatus,failurReasonId,faultSolutionId,customFailurReason,customFaultSolution,description," +
                        "imgPath) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                // Values are bound as text in the same order as the column list; the generated id
                // is not copied back into mId.
                mJobcnDB.execSQL(sql.toString(), new Object[]{
                        String.valueOf(detectReportVo.mQrCodeId),
                        String.valueOf(detectReportVo.mDeviceId), String.valueOf(detectReportVo.mDeviceCode),
                        String.valueOf(detectReportVo.mDeviceName), String.valueOf(detectReportVo.mTester),
                        String.valueOf(detectReportVo.mDetectDate),
                        String.valueOf(detectReportVo.mDeviceStatus),
                        String.valueOf(detectReportVo.mReportStatus),
                        String.valueOf(detectReportVo.mFailurReasonId),
                        String.valueOf(detectReportVo.mFaultSolutionId),
                        String.valueOf(detectReportVo.mCustomFailurReason),
                        String.valueOf(detectReportVo.mCustomFaultSolution),
                        String.valueOf(detectReportVo.mDescription),
                        String.valueOf(detectReportVo.mImgPath)});
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }

            return true;
        }

        //查询记录
        public static  List<DetectReportVo>  getReports(String tester){
            // Returns only the given tester's reports, highest numeric id first; no match gives an
            // empty list.
            List<DetectReportVo> reportVoList = new ArrayList<DetectReportVo>();

            try {
                String where = "";

                where = "tester=?";

                String orderby = "id DESC";


                Cursor c = mJobcnDB.query(mDetectReportTB, null, where, new String[]{String.valueOf(tester)}, null, null, orderby);
                while (c.moveToNext()) {
                    DetectReportVo reportVo = new DetectReportVo();
                    // Indexes 0 to 14 follow the CREATE order, from the integer key to imgPath.
                    reportVo.mId = c.getInt(0);
                    reportVo.mQrCodeId = c.getString(1);
                    reportVo.mDeviceId = c.getString(2);
                    reportVo.mDeviceCode = c.getString(3);
                    reportVo.mDeviceName = c.getString(4);

                    reportVo.mTester = c.getString(5);
                    reportVo.mDetectDate = c.getString(6);
                    reportVo.mDeviceStatus = c.getString(7);
                    reportVo.mReportStatus = c.getString(8);
                    reportVo.mFailurReasonId = c.getString(9);
                    reportVo.mFaultSolutionId = c.getString(10);
                    reportVo.mCustomFailurReason = c.getString(11);
                    reportVo.mCustomFaultSolution = c.getString(12);
                    reportVo.mDescription = c.getString(13);
                    reportVo.mImgPath = c.getString(14);
                    reportVoList.add(reportVo);
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getReports:exception=" + e.toString());
            }

            return reportVoList;
        }


        //删除指定检测人的所有记录
        public static void deleteAll(String tester) {
            // Removes only the given tester's reports, with the tester bound as a parameter.
            String sql = "";
            try {
                sql = "delete from " + mDetectReportTB + " where tester=?";
                mJobcnDB.execSQL(sql, new Object[]{String.valueOf(tester)});
                Log.i("all", "deleteAll msg ok--------");
            } catch (Exception e) {
                Log.i("dzp", e.getMessage());
            }
        }
    }

    //字典
    public static class DictionaryTB{
        /**
         * Table name used by most statements in this class.
         */
        private static final String mDictionaryDB = "data_dictionary";

        /**
         * No key, so saving the same entry twice stores two rows. enabled has INTEGER affinity, so
         * the text '1' bound by save is stored as the integer 1, which getInt reads back.
         */
        private static final String SQL_MESSAGE = "CREATE TABLE IF NOT EXISTS data_dictionary(id varchar(32),"
                +"parent_id varchar(32),"
                +"name varchar(50),"
                +"code varchar(30),"
                +"description varchar(500), " +
                "sequence text, " +
                "enabled INTEGER" +
                ");";

        //数据存储
        public static boolean save(DataVo.Dictionary dict){
            // Inserts one dictionary entry with every value bound as text; the table is not
            // checked for an existing entry with the same id.
            try {
                StringBuffer sql = new StringBuffer();
                // The boolean becomes 1 or 0 here, then text through String.valueOf; the INTEGER
                // column turns it back into a number.
                int enabled = dict.mEnabled ? 1:0;
                sql.append("insert into " + mDictionaryDB + "(id,parent_id,name,code,description,sequence,enabled" + ") values(");
                sql.append("?,?,?,?,?,?,?)");

                // A null reference field is bound as the text null, not SQL NULL.
                mJobcnDB.execSQL(sql.toString(), new Object[]{String.valueOf(dict.mId), String.valueOf(dict.mParentId),
                                String.valueOf(dict.mName), String.valueOf(dict.mCode), String.valueOf(dict.mDescription), String.valueOf(dict.mSequence),
                                String.valueOf(enabled)});
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }

            return true;
        }

        //删除所有记录
        public static boolean deleteAll(){
            try {
                // Empties the dictionary table.
                mJobcnDB.execSQL("delete from " + mDictionaryDB);
                return true;
            } catch(Exception e){
                e.printStackTrace();
                return false;
            }
        }

        //查询记录
        public static  List<DataVo.Dictionary>  getDictionariesByParentId(String parentId){
            // Returns entries whose code is exactly deviceType and whose parent_id equals the
            // argument; there is no ORDER BY, so list order is whatever SQLite returns.
            List<DataVo.Dictionary> dictionaryList = new ArrayList<DataVo.Dictionary>();

            try {
                String[] columns = new String[]{"id","parent_id", "name", "code", "description", "sequence", "enabled"};
                // deviceType is fixed in the SQL text, while the parent id is bound as a
                // parameter.
                String where = "code = 'deviceType' and parent_id=?";

                Cursor c = mJobcnDB.query(mDictionaryDB, columns, where, new String[]{String.valueOf(parentId)}, null, null,null);



                while (c.moveToNext()) {
                    DataVo.Dictionary dict = new DataVo.Dictionary();
                    // Columns are looked up by name in the explicit columns array, so this reading
                    // does not depend on column positions.
                    dict.mId = c.getString(c.getColumnIndex("id"));
                    dict.mParentId = c.getString(c.getColumnIndex("parent_id"));
                    dict.mName = c.getString(c.getColumnIndex("name"));
                    dict.mCode = c.getString(c.getColumnIndex("code"));
                    dict.mDescription = c.getString(c.getColumnIndex("description"));
                    dict.mSequence = c.getString(c.getColumnIndex("sequence"));
                    // Only a stored 1 gives true; 0, any other number or NULL, which getInt reads
                    // as 0, gives false.
                    if (c.getInt(c.getColumnIndex("enabled")) == 1){
                        dict.mEnabled = true;
                    } else {
                        dict.mEnabled = false;
                    }
                    dictionaryList.add(dict);
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getDictionaries:exception=" + e.toString());
            }

            return dictionaryList;
        }


        //查询记录
        public static  List<DataVo.Dictionary>  getAllByParentId(String parentId){
            // Like getDictionariesByParentId but without the deviceType filter: every entry under
            // the parent id, in no set order.
            List<DataVo.Dictionary> dictionaryList = new ArrayList<DataVo.Dictionary>();

            try {
                String[] columns = new String[]{"id","parent_id", "name", "code", "description", "sequence", "enabled"};
                // Only the parent id is bound; code is not restricted.
                String where = "parent_id=?";

                Cursor c = mJobcnDB.query(mDictionaryDB, columns, where, new String[]{String.valueOf(parentId)}, null, null,null);



                while (c.moveToNext()) {
                    DataVo.Dictionary dict = new DataVo.Dictionary();
                    dict.mId = c.getString(c.getColumnIndex("id"));
                    dict.mParentId = c.getString(c.getColumnIndex("parent_id"));
                    dict.mName = c.getString(c.getColumnIndex("name"));
                    dict.mCode = c.getString(c.getColumnIndex("code"));
                    dict.mDescription = c.getString(c.getColumnIndex("description"));
                    dict.mSequence = c.getString(c.getColumnIndex("sequence"));
                    if (c.getInt(c.getColumnIndex("enabled")) == 1){
                        dict.mEnabled = true;
                    } else {
                        dict.mEnabled = false;
                    }
                    dictionaryList.add(dict);
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getDictionaries:exception=" + e.toString());
            }

            return dictionaryList;
        }


        //查询记录
        public static  List<DataVo.Dictionary>  getAll(String code){
            // Builds the full entry list, reading columns by name.
            List<DataVo.Dictionary> dictionaryList = new ArrayList<DataVo.Dictionary>();

            try {
                String[] columns = new String[]{"id","parent_id", "name", "code", "description", "sequence", "enabled"};
                String where = "parent_id='" + code + "'";

                // The query passes no selection and no ORDER BY, so every dictionary row comes
                // back in no set order.
                Cursor c = mJobcnDB.query(mDictionaryDB, columns, null, null, null, null,null);

                while (c.moveToNext()) {
                    DataVo.Dictionary dict = new DataVo.Dictionary();
                    dict.mId = c.getString(c.getColumnIndex("id"));
                    dict.mParentId = c.getString(c.getColumnIndex("parent_id"));
                    dict.mName = c.getString(c.getColumnIndex("name"));
                    dict.mCode = c.getString(c.getColumnIndex("code"));
                    dict.mDescription = c.getString(c.getColumnIndex("description"));
                    dict.mSequence = c.getString(c.getColumnIndex("sequence"));
                    if (c.getInt(c.getColumnIndex("enabled")) == 1){
                        dict.mEnabled = true;
                    } else {
                        dict.mEnabled = false;
                    }
                    dictionaryList.add(dict);
                }
                c.close();
            } catch (Exception e) {
                System.out.println("--->getDictionaries:exception=" + e.toString());
            }

            return dictionaryList;
        }
    }


    //字典版本数据库
    public static class DictionaryVerTB{
        /**
         * Table name used by both methods.
         */
        private static final String mDictionaryVerDB = "dictionary_ver";

        /**
         * One text column and no key; save keeps the table to the rows it updates, inserting only
         * when the read version is empty.
         */
        private static final String SQL_MESSAGE = "CREATE TABLE IF NOT EXISTS dictionary_ver(dictionaryVer text);";

        //数据存储
        public static boolean save(String dictionaryVer){
            // Updates when a version is already stored and inserts otherwise, e.g. a first
            // save("3") inserts, and a later save("4") overwrites that row with "4".
            try {
                // getDictionaryVer gives "" for an empty table, which selects the insert path; a
                // stored NULL reads as null, and "".equals(null) is false, so it takes the update
                // path. Exceptions from getDictionaryVer are caught below and make save return
                // false.
                if (!"".equals(getDictionaryVer())){
                    ContentValues cv = new ContentValues();
                    cv.put("dictionaryVer",dictionaryVer);

                    // A null where clause updates every row of the table, not just one.
                    mJobcnDB.update(mDictionaryVerDB, cv, null, null);
                } else {
                    StringBuffer sql = new StringBuffer();
                    sql.append("insert into " + mDictionaryVerDB + "(dictionaryVer) values(");
                    sql.append("?)");
                    mJobcnDB.execSQL(sql.toString(), new Object[]{String.valueOf(dictionaryVer)});
                }
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }
            return true;
        }

        //查询记录
        public static  String  getDictionaryVer(){
            // Not wrapped in try, so a query failure reaches the caller; save relies on its own
            // catch for that.
            String dictionaryVer = "";

            String[] columns = new String[]{"dictionaryVer"};
            Cursor c = mJobcnDB.query(mDictionaryVerDB, columns, null, null, null, null,null);

            // An if, not a loop: only the first row is read, and an empty table leaves the ""
            // default.
            if (c.moveToNext()) {
                dictionaryVer = c.getString(0);
            }
            c.close();

            return dictionaryVer;
        }
    }


    //登录用户信息业务数据库
    public static class UserInfoTB{
        /**
         * Table name used by every statement in this class.
         */
        private static final String mUserTB = "fsms_user1";

        /**
         * id INTEGER PRIMARY KEY makes id the rowid; save leaves it out, so each save adds a row
         * with a new, normally higher, id. username has no unique constraint, so one user can own
         * several rows.
         */
        private static final String SQL_CREATE_TABLE_MESSAGE = "CREATE TABLE IF NOT EXISTS fsms_user1" +
                "(id INTEGER PRIMARY KEY," +
                " " +
                "username CHAR(50)," +
                " password CHAR(32), " +
                "mSessionId CHAR(100), " +
                "mUserId CHAR(100), " +
                "mDictionaryVer CHAR(100), " +
                "customerId CHAR(100), " +
                "qrCodeVersion CHAR(100), " +
                "deviceVersion CHAR(100), " +
                "securityPatrol CHAR(100), " +
                "roleCode CHAR(100), " +
                "tempVersion CHAR(100)"+");";

        //获取上次登录用户信息
        public static UserInfo getLastLoginUser(String username){
            // Two modes. With an empty username there is no filter, and the result starts as
            // UserInfo.getInstance(), so that object comes back even when the table is empty. With
            // a non-empty username the result starts as null and stays null when no row matches. A
            // null username throws at equals, before the try.
            Cursor c = null;
            UserInfo user = UserInfo.getInstance();
            String where = null;
            String[] whereArgs = null;

            // The filter applies only to a non-empty name, bound as a parameter.
            if (!username.equals("")) {
                where = "username=?";
                whereArgs = new String[]{username};
                // Cleared so that a named lookup with no match returns null instead of the object
                // from getInstance.
                user = null;
            }
            // Highest id first, so the most recently inserted row for the filter is the one read.
            String orderby = "id desc";
            try {
                // Columns are named explicitly and read by name below, so id is left out and
                // positions do not matter.
                c = mJobcnDB.query(mUserTB, new String[]{"username","password","mSessionId","mUserId","mDictionaryVer","customerId","qrCodeVersion","deviceVersion","securityPatrol","roleCode","tempVersion"}, where, whereArgs, null, null, orderby);
                while (c.moveToNext()) {
                    // Only the first row is used thanks to the break; it fills the object returned
                    // by getInstance.
                    user = UserInfo.getInstance();
                    user.mUsername = c.getString(c.getColumnIndex("username"));
                    user.mPassword = c.getString(c.getColumnIndex("password"));
                    user.mSessionId = c.getString(c.getColumnIndex("mSessionId"));
                    user.mUserId = c.getString(c.getColumnIndex("mUserId"));
                    user.mDictionaryVer = c.getString(c.getColumnIndex("mDictionaryVer"));
                    user.customerId = c.getString(c.getColumnIndex("customerId"));
                    user.qrCodeVersion = c.getString(c.getColumnIndex("qrCodeVersion"));
                    user.deviceVersion = c.getString(c.getColumnIndex("deviceVersion"));
                    user.securityPatrol = c.getString(c.getColumnIndex("securityPatrol"));
                    user.roleCode = c.getString(c.getColumnIndex("roleCode"));
                    user.tempVersion = c.getString(c.getColumnIndex("tempVersion"));
                    break;
                }
            } catch (Exception e) {
                System.out.println("--->UserInfo.getLastLoginUser():exception+" + e.toString());
            } finally {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Exception e) {

                    }
                }
            }

            return user;
        }

        //数据存储
        public static boolean save(UserInfo user){
            // Always inserts; saving an existing username adds another row instead of replacing
            // it, and getLastLoginUser then returns the newer one.
            try {
                StringBuffer sql = new StringBuffer();
                sql.append("insert into " + mUserTB + "(username, password," + "mSessionId,mUserId,mDictionaryVer,customerId,qrCodeVersion,deviceVersion,securityPatrol,roleCode,tempVersion) values(");
                sql.append("?,?,?,?,?,?,?,?,?,?,?)");

                // Eleven values bound as text through String.valueOf, in the order of the column
                // list; a null reference field is stored as the text null.
                mJobcnDB.execSQL(sql.toString(), new Object[]{String.valueOf(user.mUsername), String.valueOf(user.mPassword), String.valueOf(user.mSessionId),
                        String.valueOf(user.mUserId), String.valueOf(user.mDictionaryVer), String.valueOf(user.customerId), String.valueOf(user.qrCodeVersion), String.valueOf(user.deviceVersion), String.valueOf(user.securityPatrol), String.valueOf(user.roleCode), String.valueOf(user.tempVersion)});
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }

            return true;
        }

        //更新记录
        public static boolean update(UserInfo user){
            // Changes seven columns on every row with the given username; password, mUserId and
            // roleCode are not written. Returns true whenever no exception is thrown, even if no
            // row matched.
            try {
                ContentValues cv = new ContentValues();
                cv.put("mSessionId",user.mSessionId);
                cv.put("mDictionaryVer",user.mDictionaryVer);
                cv.put("customerId",user.customerId);
                cv.put("qrCodeVersion", user.qrCodeVersion);
                cv.put("deviceVersion", user.deviceVersion);
                cv.put("securityPatrol", user.securityPatrol);
                cv.put("tempVersion", user.tempVersion);

                // The username is bound as a parameter, so it is matched exactly as text.
                String where = " username=?";

                mJobcnDB.update(mUserTB, cv, where, new String[]{String.valueOf(user.mUsername)});
                return true;
            } catch (Exception e){
                System.out.println("--->DetectReportTB:update exception="+e.toString());
                e.printStackTrace();
                return false;
            }
        }

        //查询用户是否存在
        public static boolean queryUser(String username,String password){
            // Returns true when at least one row matches both username and password exactly; no
            // match or a failed query gives false.
            Cursor c = null;

            try {
                String[] columns = new String[]{"id","username", "password"};
                String where = "username=? and password=?";
                String orderby = null;

                c = mJobcnDB.query(mUserTB, columns, where, new String[]{String.valueOf(username), String.valueOf(password)}, null, null, orderby);

                // Returns on the first row found, closing the cursor before leaving, so the loop
                // body runs at most once.
                while (c.moveToNext()) {
                    c.close();
                    return true;
                }
                c.close();
            } catch (Exception e) {
                // The cursor may already exist when the exception occurs, so it is closed here
                // before the method falls through to return false.
                if (c != null){
                    c.close();;
                }
                System.out.println("--->queryUsers:exception=" + e.toString());
            }

            return false;
        }

    }
}
