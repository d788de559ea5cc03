/*
 * Closes the given card table when run; it keeps no other state.
 */
package unnamed;

final class CloseAction implements Action
{
    private CardTable table;
    
    CloseAction(final CardTable table) {
        this.table = table;
    }
    
    public final void run() {
        this.table.close();
    }
}
