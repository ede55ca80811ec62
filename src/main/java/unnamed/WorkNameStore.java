/*
 * Inserts pairs of name and work spec id into the WorkName table, through an insertion adapter
 * tied to the given database.
 */
package unnamed;

/* Хранит адаптер, вставляющий записи в таблицу WorkName (столбцы name и work_spec_id).
*/
public class WorkNameStore implements WorkDao
{
  public final LocalDatabase mDatabase;
  public final InsertionAdapter<WorkNameEntry> mInsertionAdapterOfWorkName;

  public WorkNameStore(final LocalDatabase workDatabase)
  {
    mDatabase = workDatabase;
    mInsertionAdapterOfWorkName = new InsertionAdapter<WorkNameEntry>(workDatabase) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that would break a uniqueness constraint instead of
        // failing.
        return "INSERT OR IGNORE INTO `WorkName`(`name`,`work_spec_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, WorkNameEntry value) {
        // Parameters are 1-based, name first, then work spec id; a null field binds SQL NULL.
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.workSpecId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.workSpecId);
        }
      }
    };
  }
}
