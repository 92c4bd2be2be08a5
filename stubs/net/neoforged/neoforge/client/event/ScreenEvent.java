// Stand-in of NeoForge's ScreenEvent: key, click and wheel input around an open screen.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public abstract static class KeyPressed extends ScreenEvent {
        /**
         * Holds no modifier flags, unlike NeoForge's KeyPressed, which also gives getModifiers.
         */
        private final int keyCode, scanCode;

        protected KeyPressed(Screen screen, int keyCode, int scanCode) {
            super(screen);
            this.keyCode = keyCode;
            this.scanCode = scanCode;
        }

        public int getKeyCode() { return keyCode; }
        public int getScanCode() { return scanCode; }

        public static class Post extends KeyPressed {
            public Post(Screen screen, int keyCode, int scanCode) { super(screen, keyCode, scanCode); }
        }
    }

    public abstract static class MouseButtonPressed extends ScreenEvent {
        /**
         * Holds no cursor position, unlike NeoForge's event, which also gives getMouseX and
         * getMouseY.
         */
        private final int button;

        protected MouseButtonPressed(Screen screen, int button) {
            super(screen);
            this.button = button;
        }

        public int getButton() { return button; }

        public static class Pre extends MouseButtonPressed implements ICancellableEvent {
            public Pre(Screen screen, int button) { super(screen, button); }
        }
    }

    public abstract static class MouseScrolled extends ScreenEvent {
        /**
         * Holds no cursor position or horizontal delta, unlike NeoForge's MouseScrolled.
         */
        private final double scrollDeltaY;

        protected MouseScrolled(Screen screen, double scrollDeltaY) {
            super(screen);
            this.scrollDeltaY = scrollDeltaY;
        }

        public double getScrollDeltaY() { return scrollDeltaY; }

        public static class Post extends MouseScrolled {
            public Post(Screen screen, double scrollDeltaY) { super(screen, scrollDeltaY); }
        }
    }
}
