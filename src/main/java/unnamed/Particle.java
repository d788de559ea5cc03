package unnamed;

/**
 * A drifting background particle; kind indexes GameAssets.particleImages.
 */
final class Particle
{
    int x;
    int y;
    int kind;

    Particle(final int x, final int y, final int kind) {
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
}
