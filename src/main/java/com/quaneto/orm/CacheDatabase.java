/*
 * Keeps a local SQLite cache of profiles, communities, feed, shop, event, promotion, user, wallet,
 * organization, industry, configuration and chat rows in one file under the app's files directory,
 * shared through one process-wide helper. Callers get the helper from getInstance and open
 * connections through the ReadWriteDatabase methods. The first open of an empty file runs
 * onCreate, which builds every table. Opening a file whose stored version is lower than
 * DATABASE_VERSION runs onUpgrade, which keeps no data: it drops each table, fires the callback
 * held by CallbackHolder, then reruns onCreate, so a schema change only takes effect through a
 * version bump and wipes the cache.
 */
package com.quaneto.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.quaneto.cache2.CallbackHolder;

/**
 * getInstance hands out one shared helper, so one connection pool serves the cache file;
 * constructing another through the protected constructor from this package would open a second
 * helper on the same file. The annotation marks the class for the instrumentation agent whose
 * wrapper the SQL calls below use.
 */
@Instrumented
public final class CacheDatabase extends SQLiteOpenHelper implements ReadWriteDatabase {
    /**
     * File name stem; the constructor appends ".sqlite" and places it in the files directory, so
     * renaming it starts a fresh, empty cache and leaves the old file on disk, since nothing here
     * deletes it.
     */
    public final static String DATABASE_NAME = "Cache_1com.positionin.data";
    /**
     * Compared with the version stored in the file: a larger value here makes the next open run
     * onUpgrade, which drops and recreates every table, so raise it whenever any CREATE statement
     * changes. A value smaller than the stored one makes SQLiteOpenHelper's default onDowngrade
     * throw, because this class does not override it.
     */
    public final static int DATABASE_VERSION = 266;
    /**
     * Guards the lazy creation in getInstance so two threads calling it at once cannot each build
     * a helper.
     */
    private static final Object instanceLock = new Object();
    /**
     * Set only inside getInstance and never reset, so once created the helper lives for the rest
     * of the process.
     */
    private static CacheDatabase instance;

    /**
     * Passes an absolute path instead of a bare name, so SQLiteOpenHelper opens the file there
     * rather than in its default databases directory; the null factory selects the default cursor
     * factory.
     */
    protected CacheDatabase(Context context) {
        // With a files directory of <files> the path becomes
        // <files>/Cache_1com.positionin.data.sqlite; nothing is opened here, only on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, context.getFilesDir() + "/" + DATABASE_NAME + ".sqlite", null, DATABASE_VERSION);
    }

    /**
     * Returns the single helper, creating it on the first call; later calls ignore their context
     * argument entirely.
     */
    public static CacheDatabase getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                // Stores the application context rather than the caller's, so an activity or
                // service passed in is not kept alive by the static field.
                instance = new CacheDatabase(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Runs when the helper opens a file with no stored version; SQLiteOpenHelper wraps it in a
     * transaction and records DATABASE_VERSION only after it returns, so a failing statement
     * leaves no partial schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement is written twice, once per branch, so a schema change has to be made in
        // both copies of every pair below.
        if (db instanceof SQLiteDatabase){
            // Profile rows keyed by a text _id; list-like fields such as shops, posts, followers,
            // organizations and skills sit in single TEXT columns rather than separate tables, and
            // flags like follow and accepted_terms_of_service are INTEGER.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE profile (_id TEXT PRIMARY KEY,avatar TEXT,first_name TEXT,middle_name TEXT,last_name TEXT,phone TEXT,description TEXT,gender INTEGER,dob INTEGER,email TEXT,bloodGroup INTEGER,allergies TEXT,background TEXT,shops TEXT,posts TEXT,followers TEXT,following TEXT,follow INTEGER,location TEXT,membership_plan TEXT,passport_number TEXT,postal_address TEXT,profession TEXT,branch TEXT,permanent_residence TEXT,education_level INTEGER,locale INTEGER,organizations TEXT,workEmail TEXT,jobTitle TEXT,userRole INTEGER,hobbies TEXT,associations TEXT,institution TEXT,awards TEXT,volunteering TEXT,experiences TEXT,languages TEXT,skills TEXT,accepted_terms_of_service INTEGER,formatted_phone TEXT,login TEXT,eplus_membership TEXT)");
        }else{
            db.execSQL("CREATE TABLE profile (_id TEXT PRIMARY KEY,avatar TEXT,first_name TEXT,middle_name TEXT,last_name TEXT,phone TEXT,description TEXT,gender INTEGER,dob INTEGER,email TEXT,bloodGroup INTEGER,allergies TEXT,background TEXT,shops TEXT,posts TEXT,followers TEXT,following TEXT,follow INTEGER,location TEXT,membership_plan TEXT,passport_number TEXT,postal_address TEXT,profession TEXT,branch TEXT,permanent_residence TEXT,education_level INTEGER,locale INTEGER,organizations TEXT,workEmail TEXT,jobTitle TEXT,userRole INTEGER,hobbies TEXT,associations TEXT,institution TEXT,awards TEXT,volunteering TEXT,experiences TEXT,languages TEXT,skills TEXT,accepted_terms_of_service INTEGER,formatted_phone TEXT,login TEXT,eplus_membership TEXT)");
        }
        if (db instanceof SQLiteDatabase){
            // Community rows; per-user membership and ordering are kept in community_to_user,
            // while members, posts and events here are single TEXT columns.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE community (_id TEXT PRIMARY KEY,name TEXT,description TEXT,access_type INTEGER,avatar TEXT,_date INTEGER,_since INTEGER,members TEXT,active_members_count INTEGER,posts TEXT,events TEXT,role INTEGER,attachments TEXT,links TEXT,location TEXT,email TEXT,enable_email INTEGER,permission TEXT,uiActions TEXT,organization TEXT,cover TEXT,access_type_transitions TEXT)");
        }else{
            db.execSQL("CREATE TABLE community (_id TEXT PRIMARY KEY,name TEXT,description TEXT,access_type INTEGER,avatar TEXT,_date INTEGER,_since INTEGER,members TEXT,active_members_count INTEGER,posts TEXT,events TEXT,role INTEGER,attachments TEXT,links TEXT,location TEXT,email TEXT,enable_email INTEGER,permission TEXT,uiActions TEXT,organization TEXT,cover TEXT,access_type_transitions TEXT)");
        }
        if (db instanceof SQLiteDatabase){
            // Minimal member rows with name, avatar and a TEXT role, unlike the INTEGER role used
            // in community and user.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE community_member (_id TEXT PRIMARY KEY,name TEXT,avatar TEXT,role TEXT)");
        }else{
            db.execSQL("CREATE TABLE community_member (_id TEXT PRIMARY KEY,name TEXT,avatar TEXT,role TEXT)");
        }
        if (db instanceof SQLiteDatabase){
            // Join table pairing community_id with user_id, an is_member flag and a sort_order for
            // listing; its TEXT _id is not generated by SQLite, so the writer must supply it.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE community_to_user (_id TEXT PRIMARY KEY,community_id TEXT,user_id TEXT,is_member INTEGER,sort_order INTEGER)");
        }else{
            db.execSQL("CREATE TABLE community_to_user (_id TEXT PRIMARY KEY,community_id TEXT,user_id TEXT,is_member INTEGER,sort_order INTEGER)");
        }
        if (db instanceof SQLiteDatabase){
            // Feed entries of every kind share this one table, with a type column alongside date,
            // donation, training, option and reporting fields; which feed shows an entry, and in
            // what order, is kept in feed_type_to_feed_item.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE feed_item (_id TEXT PRIMARY KEY,name TEXT,details TEXT,category INTEGER,donations INTEGER,author TEXT,commmunity TEXT,_date INTEGER,start_date INTEGER,end_date INTEGER,image TEXT,type INTEGER,location TEXT,external_url TEXT,metadata TEXT,attachments TEXT,links TEXT,beneficiaries INTEGER,is_donation_allowed INTEGER,_account_umber TEXT,featured INTEGER,blockComments INTEGER,all_day INTEGER,trainingCategory INTEGER,trainingType INTEGER,additional_data TEXT,mainFileDesktop TEXT,mainFileMobile TEXT,isPrivate INTEGER,publishAfterCompletion INTEGER,options TEXT,votedOptionId TEXT,communityName TEXT,permissions TEXT,uiActions TEXT,postAsOrganization INTEGER,cover TEXT,organization TEXT,numOfComments INTEGER,isReported INTEGER,reportedCommentCount INTEGER,access_type_transitions TEXT)");
        }else{
            db.execSQL("CREATE TABLE feed_item (_id TEXT PRIMARY KEY,name TEXT,details TEXT,category INTEGER,donations INTEGER,author TEXT,commmunity TEXT,_date INTEGER,start_date INTEGER,end_date INTEGER,image TEXT,type INTEGER,location TEXT,external_url TEXT,metadata TEXT,attachments TEXT,links TEXT,beneficiaries INTEGER,is_donation_allowed INTEGER,_account_umber TEXT,featured INTEGER,blockComments INTEGER,all_day INTEGER,trainingCategory INTEGER,trainingType INTEGER,additional_data TEXT,mainFileDesktop TEXT,mainFileMobile TEXT,isPrivate INTEGER,publishAfterCompletion INTEGER,options TEXT,votedOptionId TEXT,communityName TEXT,permissions TEXT,uiActions TEXT,postAsOrganization INTEGER,cover TEXT,organization TEXT,numOfComments INTEGER,isReported INTEGER,reportedCommentCount INTEGER,access_type_transitions TEXT)");
        }
        if (db instanceof SQLiteDatabase){
            // price is REAL, so amounts are stored and read back as floating point rather than
            // exact decimals.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE shop_item (_id TEXT PRIMARY KEY,name TEXT,descr TEXT,category INTEGER,item_category TEXT,quantity INTEGER,price REAL,delivery_method INTEGER,author TEXT,community TEXT,photos TEXT,location TEXT)");
        }else{
            db.execSQL("CREATE TABLE shop_item (_id TEXT PRIMARY KEY,name TEXT,descr TEXT,category INTEGER,item_category TEXT,quantity INTEGER,price REAL,delivery_method INTEGER,author TEXT,community TEXT,photos TEXT,location TEXT)");
        }
        if (db instanceof SQLiteDatabase){
            // Event rows with start and end dates as INTEGER and an is_attending flag plus a
            // participants_count next to the TEXT participants column.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE event (_id TEXT PRIMARY KEY,name TEXT,descr TEXT,category INTEGER,items TEXT,start_date INTEGER,end_date INTEGER,photos TEXT,author TEXT,community TEXT,participants TEXT,is_attending INTEGER,location TEXT,participants_count INTEGER)");
        }else{
            db.execSQL("CREATE TABLE event (_id TEXT PRIMARY KEY,name TEXT,descr TEXT,category INTEGER,items TEXT,start_date INTEGER,end_date INTEGER,photos TEXT,author TEXT,community TEXT,participants TEXT,is_attending INTEGER,location TEXT,participants_count INTEGER)");
        }
        if (db instanceof SQLiteDatabase){
            // Promotion rows linking to a shop and items through TEXT columns, with start and end
            // dates as INTEGER.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE promotion (_id TEXT PRIMARY KEY,name TEXT,descr TEXT,start_date INTEGER,end_date INTEGER,doscount INTEGER,photos TEXT,shop TEXT,items TEXT,author TEXT,community TEXT,category INTEGER,location TEXT)");
        }else{
            db.execSQL("CREATE TABLE promotion (_id TEXT PRIMARY KEY,name TEXT,descr TEXT,start_date INTEGER,end_date INTEGER,doscount INTEGER,photos TEXT,shop TEXT,items TEXT,author TEXT,community TEXT,category INTEGER,location TEXT)");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE user (_id TEXT PRIMARY KEY,name TEXT,job TEXT,role INTEGER,organization_name TEXT,avatar TEXT,organizations TEXT,invited INTEGER)");
        }else{
            db.execSQL("CREATE TABLE user (_id TEXT PRIMARY KEY,name TEXT,job TEXT,role INTEGER,organization_name TEXT,avatar TEXT,organizations TEXT,invited INTEGER)");
        }
        if (db instanceof SQLiteDatabase){
            // Mirrors community_to_user for people: one row per subscriber_id and user_id pair
            // with an is_subscribed flag and a sort_order.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE user_to_user (_id TEXT PRIMARY KEY,subscriber_id TEXT,user_id TEXT,is_subscribed INTEGER,sort_order INTEGER)");
        }else{
            db.execSQL("CREATE TABLE user_to_user (_id TEXT PRIMARY KEY,subscriber_id TEXT,user_id TEXT,is_subscribed INTEGER,sort_order INTEGER)");
        }
        if (db instanceof SQLiteDatabase){
            // Unlike most tables, _id is an autoincrement integer and messageId is a separate
            // UNIQUE column, so inserting the same messageId twice violates the constraint and
            // fails unless the insert uses a conflict algorithm such as replace or ignore.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE chatMessages (_id INTEGER PRIMARY KEY AUTOINCREMENT,messageId TEXT UNIQUE,text TEXT,conversationId TEXT,date TEXT,userFrom TEXT,userTo TEXT,authorName TEXT,authorAvatar TEXT,type INTEGER,isRead INTEGER)");
        }else{
            db.execSQL("CREATE TABLE chatMessages (_id INTEGER PRIMARY KEY AUTOINCREMENT,messageId TEXT UNIQUE,text TEXT,conversationId TEXT,date TEXT,userFrom TEXT,userTo TEXT,authorName TEXT,authorAvatar TEXT,type INTEGER,isRead INTEGER)");
        }
        if (db instanceof SQLiteDatabase){
            // Orders feed items within each feed: one row per feed_id and feed_item_id pair with a
            // sort_order.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE feed_type_to_feed_item (_id TEXT PRIMARY KEY,feed_id TEXT,feed_item_id TEXT,sort_order INTEGER)");
        }else{
            db.execSQL("CREATE TABLE feed_type_to_feed_item (_id TEXT PRIMARY KEY,feed_id TEXT,feed_item_id TEXT,sort_order INTEGER)");
        }
        if (db instanceof SQLiteDatabase){
            // Wallet entries with REAL price and INTEGER status codes; ownership per user is kept
            // in wallet_to_user rather than here.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE wallet_item (_id TEXT PRIMARY KEY,payment_method INTEGER,payment_date INTEGER,price REAL,transaction_id INTEGER,wallet_type INTEGER,wallet_details TEXT,status INTEGER,transaction_status INTEGER,description TEXT,organization TEXT )");
        }else{
            db.execSQL("CREATE TABLE wallet_item (_id TEXT PRIMARY KEY,payment_method INTEGER,payment_date INTEGER,price REAL,transaction_id INTEGER,wallet_type INTEGER,wallet_details TEXT,status INTEGER,transaction_status INTEGER,description TEXT,organization TEXT )");
        }
        if (db instanceof SQLiteDatabase){
            // Join table pairing user_id with wallet_id, repeating wallet_type so entries can be
            // filtered by type without reading wallet_item.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE wallet_to_user (_id TEXT PRIMARY KEY,user_id TEXT,wallet_id TEXT,wallet_type INTEGER)");
        }else{
            db.execSQL("CREATE TABLE wallet_to_user (_id TEXT PRIMARY KEY,user_id TEXT,wallet_id TEXT,wallet_type INTEGER)");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE organization (_id TEXT PRIMARY KEY,name TEXT,industry TEXT,lineOfBusiness TEXT,businessInterest TEXT,logo TEXT,coverImage TEXT,location TEXT,users_count INTEGER,webPageUrl TEXT,attachments TEXT,email TEXT,phone TEXT,business_tags TEXT,fax TEXT,permission TEXT,uiActions TEXT,parent_id TEXT,donate TEXT,TrainingCategory TEXT)");
        }else{
            db.execSQL("CREATE TABLE organization (_id TEXT PRIMARY KEY,name TEXT,industry TEXT,lineOfBusiness TEXT,businessInterest TEXT,logo TEXT,coverImage TEXT,location TEXT,users_count INTEGER,webPageUrl TEXT,attachments TEXT,email TEXT,phone TEXT,business_tags TEXT,fax TEXT,permission TEXT,uiActions TEXT,parent_id TEXT,donate TEXT,TrainingCategory TEXT)");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE industry (_id TEXT PRIMARY KEY,name TEXT,frequency INTEGER,title TEXT)");
        }else{
            db.execSQL("CREATE TABLE industry (_id TEXT PRIMARY KEY,name TEXT,frequency INTEGER,title TEXT)");
        }
        if (db instanceof SQLiteDatabase){
            // Holds option sets as TEXT columns under a text _id.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE configuration (_id TEXT PRIMARY KEY,contact_support_options TEXT,abuse_report_options TEXT,chatbot_configurations TEXT)");
        }else{
            db.execSQL("CREATE TABLE configuration (_id TEXT PRIMARY KEY,contact_support_options TEXT,abuse_report_options TEXT,chatbot_configurations TEXT)");
        }
        if (db instanceof SQLiteDatabase){
            // Same keying as chatMessages: autoincrement _id with conversationId UNIQUE, so a
            // second insert for the same conversation fails unless a conflict algorithm is given;
            // read and total are INTEGER counts.
            SQLiteInstrumentation.execSQL(db, "CREATE TABLE conversations (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,conversationId TEXT UNIQUE,name TEXT,avatar TEXT,lastMessageText TEXT,lastMessageDate TEXT,read INTEGER,total INTEGER)");
        }else{
            db.execSQL("CREATE TABLE conversations (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,conversationId TEXT UNIQUE,name TEXT,avatar TEXT,lastMessageText TEXT,lastMessageDate TEXT,read INTEGER,total INTEGER)");
        }

        db.beginTransaction();
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Runs when the stored version is lower than DATABASE_VERSION; it ignores oldVersion and
     * newVersion, so an upgrade from 265 and one from 1 both discard every cached row and rebuild
     * from scratch.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops use IF EXISTS so a table missing from an older file does not stop the upgrade;
        // this list must name every table onCreate creates, because those CREATE TABLE statements
        // have no IF NOT EXISTS and would throw on a leftover table.
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS profile");
        }else{
            db.execSQL("DROP TABLE IF EXISTS profile");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS community");
        }else{
            db.execSQL("DROP TABLE IF EXISTS community");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS community_member");
        }else{
            db.execSQL("DROP TABLE IF EXISTS community_member");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS community_to_user");
        }else{
            db.execSQL("DROP TABLE IF EXISTS community_to_user");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS feed_item");
        }else{
            db.execSQL("DROP TABLE IF EXISTS feed_item");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS shop_item");
        }else{
            db.execSQL("DROP TABLE IF EXISTS shop_item");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS event");
        }else{
            db.execSQL("DROP TABLE IF EXISTS event");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS promotion");
        }else{
            db.execSQL("DROP TABLE IF EXISTS promotion");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS user");
        }else{
            db.execSQL("DROP TABLE IF EXISTS user");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS user_to_user");
        }else{
            db.execSQL("DROP TABLE IF EXISTS user_to_user");
        }
        if (db instanceof SQLiteDatabase){
            // Chat tables are dropped like the rest, so stored messages and conversations are also
            // cleared on upgrade.
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS chatMessages");
        }else{
            db.execSQL("DROP TABLE IF EXISTS chatMessages");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS feed_type_to_feed_item");
        }else{
            db.execSQL("DROP TABLE IF EXISTS feed_type_to_feed_item");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS wallet_item");
        }else{
            db.execSQL("DROP TABLE IF EXISTS wallet_item");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS wallet_to_user");
        }else{
            db.execSQL("DROP TABLE IF EXISTS wallet_to_user");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS organization");
        }else{
            db.execSQL("DROP TABLE IF EXISTS organization");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS industry");
        }else{
            db.execSQL("DROP TABLE IF EXISTS industry");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS configuration");
        }else{
            db.execSQL("DROP TABLE IF EXISTS configuration");
        }
        if (db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS conversations");
        }else{
            db.execSQL("DROP TABLE IF EXISTS conversations");
        }

        // All cached tables were dropped; notify the registered callback before recreating them
        try {
            // Fires after every table is gone but before onCreate recreates them, so the callback
            // must not query the cache tables; it runs inside the upgrade transaction on the
            // thread that opened the database.
            CallbackHolder.getInstance().getCallback().onReady();
        } catch (Exception e) {
            // Any exception from the holder or the callback is printed and swallowed, so the
            // tables are still recreated and the upgrade can still commit.
            e.printStackTrace();
        }
        // Reuses the creation path so a fresh file and an upgraded one end with the same schema;
        // if a CREATE fails here the upgrade transaction rolls back, undoing the drops as well.
        onCreate(db);
    }

}
