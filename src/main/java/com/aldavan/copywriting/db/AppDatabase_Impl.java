/*
 * Room's concrete database for AppDatabase. createOpenHelper wires a delegate that creates the
 * ConversationRecord table and records an identity hash. The delegate also checks the existing
 * table against the expected columns and forwards create, open and destructive-migration events to
 * registered callbacks. getConversationDao builds a single DAO on first use with double-checked
 * locking. The invalidation tracker and the clear operation cover the same single table.
 */
package com.aldavan.copywriting.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.ConversationDao;
import unnamed.ConversationRecordDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Null until the first getConversationDao call; volatile so a thread that skips the lock still
    * sees a fully built DAO.
    */
   public volatile ConversationDao _conversationDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
      // The 1 given to the delegate matches the version in the @Database annotation. The first
      // hash string is the same value createAllTables stores in room_master_table.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // Every column is NOT NULL with a default; type defaults to 2. Rows are unique by the
            // triple (type, createTime, userId), so two records differing only in content cannot
            // coexist.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationRecord` (`assistantId` INTEGER NOT NULL DEFAULT 0, `assistantAvatar` TEXT NOT NULL DEFAULT '', `assistantName` TEXT NOT NULL DEFAULT '', `assistantTips` TEXT NOT NULL DEFAULT '', `type` INTEGER NOT NULL DEFAULT 2, `createTime` INTEGER NOT NULL DEFAULT 0, `userId` INTEGER NOT NULL DEFAULT 0, `content` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`type`, `createTime`, `userId`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, however many times
            // tables are created.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd999bd7a81f46619f4310be05f2a7ff')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `ConversationRecord`");
            // Callbacks hear of a destructive migration only after the table has been dropped.
            if (AppDatabase_Impl.this.mCallbacks != null && AppDatabase_Impl.this.mCallbacks.size() > 0) {
               for (RoomDatabase.Callback cb : AppDatabase_Impl.this.mCallbacks) {
                  cb.onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            // Each registered callback is told the database was created.
            if (AppDatabase_Impl.this.mCallbacks != null && AppDatabase_Impl.this.mCallbacks.size() > 0) {
               for (RoomDatabase.Callback cb : AppDatabase_Impl.this.mCallbacks) {
                  cb.onCreate(db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The open database is stored and the invalidation tracker set up before callbacks
            // run, so a callback's queries see a ready database.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (AppDatabase_Impl.this.mCallbacks != null && AppDatabase_Impl.this.mCallbacks.size() > 0) {
               for (RoomDatabase.Callback cb : AppDatabase_Impl.this.mCallbacks) {
                  cb.onOpen(db);
               }
            }

         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Runs before any migration. With no FTS tables declared here it has no triggers to
            // drop.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap _columnsConversationRecord = new HashMap(8);
            // The fourth argument is the column's position in the primary key: 0 for non-key
            // columns, then type 1, createTime 2, userId 3, matching the PRIMARY KEY order above.
            _columnsConversationRecord.put("assistantId", new TableInfo.Column("assistantId", "INTEGER", true, 0, "0", 1));
            _columnsConversationRecord.put("assistantAvatar", new TableInfo.Column("assistantAvatar", "TEXT", true, 0, "''", 1));
            _columnsConversationRecord.put("assistantName", new TableInfo.Column("assistantName", "TEXT", true, 0, "''", 1));
            _columnsConversationRecord.put("assistantTips", new TableInfo.Column("assistantTips", "TEXT", true, 0, "''", 1));
            _columnsConversationRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 1, "2", 1));
            _columnsConversationRecord.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 2, "0", 1));
            _columnsConversationRecord.put("userId", new TableInfo.Column("userId", "INTEGER", true, 3, "0", 1));
            _columnsConversationRecord.put("content", new TableInfo.Column("content", "TEXT", true, 0, "''", 1));
            HashSet _foreignKeysConversationRecord = new HashSet(0);
            HashSet _indicesConversationRecord = new HashSet(0);
            TableInfo _infoConversationRecord = new TableInfo("ConversationRecord", _columnsConversationRecord, _foreignKeysConversationRecord, _indicesConversationRecord);
            TableInfo _existingConversationRecord = TableInfo.read(db, "ConversationRecord");
            // Any difference fails validation, such as a missing column, a changed type, a
            // nullable column or another default. The message shows both the expected and the
            // found table.
            if (!_infoConversationRecord.equals(_existingConversationRecord)) {
               return new RoomOpenHelper.ValidationResult(false, "ConversationRecord(com.aldavan.copywriting.db.entity.ConversationRecord).\n Expected:\n" + _infoConversationRecord + "\n Found:\n" + _existingConversationRecord);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "bd999bd7a81f46619f4310be05f2a7ff", "d118b0f90a8895d5fafc9435685cc101");
      // openHelper is the callback, so the delegate above runs whenever the factory-made helper
      // creates, opens or migrates the named database.
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   @Override
   public void clearAllTables() {
      // false says no foreign keys need handling, consistent with the empty foreign-key set in the
      // schema check.
      performClear(false, "ConversationRecord");
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Only ConversationRecord is observed; there are no shadow tables or views to map.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "ConversationRecord");
   }

   @Override
   public Map getRequiredTypeConverters() {
      HashMap map = new HashMap();
      // Keyed by the DAO interface; the value comes from the generated implementation that needs
      // the converters.
      map.put(ConversationDao.class, ConversationRecordDaoImpl.getRequiredConverters());
      return map;
   }

   @Override
   public Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public List getAutoMigrations(Map autoMigrationSpecs) {
      // No automatic migrations are declared, so the list is empty.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public ConversationDao getConversationDao() {
      ConversationDao dao;
      // This first check takes no lock, so calls after initialisation stay cheap.
      if (this._conversationDao != null) {
         dao = this._conversationDao;
         return dao;
      } else {
          synchronized (this) {
              // Checked again under the lock, because another thread may have built the DAO while
              // this one waited. This keeps it to a single ConversationRecordDaoImpl.
              if (this._conversationDao != null) {
                  dao = this._conversationDao;
                  return dao;
              } else {
                  this._conversationDao = new ConversationRecordDaoImpl(this);
                  dao = this._conversationDao;
                  return dao;
              }
          }
      }

   }


}
