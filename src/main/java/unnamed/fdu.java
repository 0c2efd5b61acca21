package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus under its shortened name: a() = getDefault(), c(event) = post(event), acting on the
 * default bus (the one AppEventBus hands out).
 */
public final class fdu {
    private static final fdu DEFAULT = new fdu(EventBus.getDefault());

    private final EventBus bus;

    private fdu(EventBus bus) {
        this.bus = bus;
    }

    public static fdu a() {
        return DEFAULT;
    }

    public void c(Object event) {
        bus.post(event);
    }
}
