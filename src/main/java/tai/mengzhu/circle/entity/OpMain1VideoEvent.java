/*
 * Immutable event object carrying one int type, set once at construction and read back unchanged.
 */
package tai.mengzhu.circle.entity;

public final class OpMain1VideoEvent {
    private final int type;

    public OpMain1VideoEvent(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
