/*
 * Type implemented by MusicDatabaseImpl; it declares no methods.
 */
package app.gallery.db;

public interface MusicDao {
}
