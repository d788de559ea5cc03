package unnamed;

/**
 * A card to choose, drawn by its slot.
 */
final class Card
{
    final byte id;
    final Slot sprite;

    Card(final byte id) {
        this.id = id;
        this.sprite = new Slot(id);
    }
}
