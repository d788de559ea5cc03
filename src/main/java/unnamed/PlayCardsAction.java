/*
 * Validates the cards selected on the board and sends them as one play. Slots hold card bytes,
 * with -1 for empty; the play is refused when nothing is chosen, when a forced lead is pending and
 * the lowest card is above leadRank, when pickPlayable finds no kind, or when it cannot follow the
 * last play. On success the server gets the cards and forcedLead is cleared.
 */
package unnamed;

import main.MainCanvas;

final class PlayCardsAction implements Action
{
    private BoardScreen board;
    
    PlayCardsAction(final BoardScreen board) {
        this.board = board;
    }
    
    public final void run() {
        // The first pass counts set slots so the array is sized exactly; example: {5, -1, 12}
        // gives n = 2.
        int n = 0;
        for (int i = 0; i < this.board.selectedCards.length; ++i) {
            if (this.board.selectedCards[i] != -1) {
                ++n;
            }
        }
        if (n == 0) {
            MainCanvas.showMessage("Chọn bài đi bạn!");
            return;
        }
        final byte[] array = new byte[n];
        int n2 = 0;
        // Tracks the smallest selected byte; with {12, 5} it ends at 5.
        byte lowest = 99;
        for (int j = 0; j < this.board.selectedCards.length; ++j) {
            if (this.board.selectedCards[j] != -1) {
                array[n2] = this.board.selectedCards[j];
                if (lowest > array[n2]) {
                    lowest = array[n2];
                }
                ++n2;
            }
        }
        if (this.board.forcedLead && lowest > this.board.leadRank) {
            // With leadRank 0 the message demands the three of spades; otherwise it asks for the
            // smallest card first.
            if (this.board.leadRank == 0) {
                MainCanvas.showMessage("Bạn bắt buộc phải đánh 3 bích trước");
                return;
            }
            MainCanvas.showMessage("Phải đánh con nhỏ trước");
            return;
        }
        else {
            final byte kind = MathUtil.pickPlayable(array);
            if (kind == -1) {
                MainCanvas.showMessage("Không hợp lệ");
                return;
            }
            // Following is checked only when a previous play exists and requiresFollow says so;
            // both plays are classified by pickPlayable before canFollow compares them.
            if (this.board.lastPlayed != null && BoardScreen.requiresFollow(this.board)) {
                final byte lastKind = MathUtil.pickPlayable(this.board.lastPlayed);
                if (!MathUtil.canFollow(array, kind, this.board.lastPlayed, lastKind)) {
                    MainCanvas.showMessage("Không hợp lệ");
                    return;
                }
            }
            NetworkClient.getInstance().playCards(Session.roomId, Session.tableId, array);
            this.board.forcedLead = false;
            return;
        }
    }
}
