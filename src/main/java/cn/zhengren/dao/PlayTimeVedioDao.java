/*
 * Maps play-record entities to the PLAY_TIME_VEDIO table and back for greenDAO. Writes bind the id
 * and the three integer ids directly and every text field through a parallel array walk. Reads
 * rebuild the entity from fifteen consecutive cursor columns starting at an offset. Column order
 * is one contract shared by the Properties ordinals, the CREATE statement, TEXT_COLUMNS, values
 * and readEntity, so adding or moving a column means changing all of them together.
 */
package cn.zhengren.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.zhengren.entity.PlayTimeVedio;

/**
 * DAO for table "PLAY_TIME_VEDIO" (greenDAO generated form).
 */
public class PlayTimeVedioDao extends AbstractDao<PlayTimeVedio, Long> {

    public static final String TABLENAME = "PLAY_TIME_VEDIO";

    /**
     * Each ordinal is the column's zero-based position; the last argument is the SQL column name,
     * and the key is stored as _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassPic = new Property(1, String.class, "classPic", false, "CLASS_PIC");
        public final static Property ClassId = new Property(2, int.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(3, String.class, "className", false, "CLASS_NAME");
        public final static Property ChapterId = new Property(4, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property SectionId = new Property(6, int.class, "sectionId", false, "SECTION_ID");
        public final static Property SectionName = new Property(7, String.class, "sectionName", false, "SECTION_NAME");
        public final static Property VideoUrl = new Property(8, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property Extra1 = new Property(9, String.class, "extra1", false, "EXTRA1");
        public final static Property Extra2 = new Property(10, String.class, "extra2", false, "EXTRA2");
        public final static Property Extra3 = new Property(11, String.class, "extra3", false, "EXTRA3");
        public final static Property PlayTime = new Property(12, String.class, "playTime", false, "PLAY_TIME");
        public final static Property TotalTime = new Property(13, String.class, "totalTime", false, "TOTAL_TIME");
        public final static Property JoinTime = new Property(14, String.class, "joinTime", false, "JOIN_TIME");
    }

    /**
     * Aligned index for index with values(): a null entry marks the id or an integer column, which
     * is bound separately.
     */
    private static final String[] TEXT_COLUMNS = {null, "CLASS_PIC", null, "CLASS_NAME", null, "CHAPTER_NAME", null,
            "SECTION_NAME", "VIDEO_URL", "EXTRA1", "EXTRA2", "EXTRA3", "PLAY_TIME", "TOTAL_TIME", "JOIN_TIME"};

    public PlayTimeVedioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The integer ids are NOT NULL, which the primitive int fields always satisfy; text columns,
     * including the times, accept NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_TIME_VEDIO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CLASS_PIC\" TEXT,\"CLASS_ID\" INTEGER NOT NULL ,\"CLASS_NAME\" TEXT," +
                "\"CHAPTER_ID\" INTEGER NOT NULL ,\"CHAPTER_NAME\" TEXT,\"SECTION_ID\" INTEGER NOT NULL ," +
                "\"SECTION_NAME\" TEXT,\"VIDEO_URL\" TEXT,\"EXTRA1\" TEXT,\"EXTRA2\" TEXT,\"EXTRA3\" TEXT," +
                "\"PLAY_TIME\" TEXT,\"TOTAL_TIME\" TEXT,\"JOIN_TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_TIME_VEDIO\"");
    }

    /**
     * Index i here equals the column ordinal, so statement parameter i + 1 receives it; the nulls
     * at 0, 2, 4 and 6 sit where the non-text columns are.
     */
    private static String[] values(PlayTimeVedio e) {
        return new String[]{null, e.getClassPic(), null, e.getClassName(), null, e.getChapterName(), null,
                e.getSectionName(), e.getVideoUrl(), e.getExtra1(), e.getExtra2(), e.getExtra3(),
                e.getPlayTime(), e.getTotalTime(), e.getJoinTime()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayTimeVedio entity) {
        // Clearing first means any field left unbound below is written as NULL rather than a value
        // from the previous row.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key assigns the row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(3, entity.getClassId());
        stmt.bindLong(5, entity.getChapterId());
        stmt.bindLong(7, entity.getSectionId());
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            // Skips slots that have no text column and text values that are null; for example, a
            // null chapterName at index 5 leaves parameter 6 as NULL.
            if (TEXT_COLUMNS[i] != null && values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayTimeVedio entity) {
        // Wraps the raw SQLite statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public PlayTimeVedio readEntity(Cursor cursor, int offset) {
        // Cursor column offset + n holds ordinal n; the integer columns are read with getInt,
        // which matches their NOT NULL schema.
        return new PlayTimeVedio(readKey(cursor, offset), text(cursor, offset + 1), cursor.getInt(offset + 2),
                text(cursor, offset + 3), cursor.getInt(offset + 4), text(cursor, offset + 5), cursor.getInt(offset + 6),
                text(cursor, offset + 7), text(cursor, offset + 8), text(cursor, offset + 9), text(cursor, offset + 10),
                text(cursor, offset + 11), text(cursor, offset + 12), text(cursor, offset + 13), text(cursor, offset + 14));
    }

    @Override
    public void readEntity(Cursor cursor, PlayTimeVedio entity, int offset) {
        // Only id, playTime and joinTime are copied into the given entity; its other fields keep
        // their current values.
        PlayTimeVedio read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setPlayTime(read.getPlayTime());
        entity.setJoinTime(read.getJoinTime());
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayTimeVedio entity, long rowId) {
        // Writes the new row id back into the entity so later updates and deletes find it by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayTimeVedio entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PlayTimeVedio entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
