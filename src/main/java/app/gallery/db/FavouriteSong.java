package app.gallery.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table for favourite songs; id is assigned by SQLite when the row is inserted.
 */
@Entity(tableName = "myfavourite_table")

public class FavouriteSong {

    @ColumnInfo(name = "songpath")
    public String songPath;

    @PrimaryKey(autoGenerate = true)
    public int id;      // Data Id

    public FavouriteSong(@NonNull String songPath) {

        this.songPath = songPath;
    }
}
