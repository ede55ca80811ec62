// Stand-in for com.discord.panels.PanelState (OverlappingPanels, not served): the state a side
// panel reports: Opening, Opened, Closing or Closed, each a single instance as the library's
// Kotlin objects are.
package com.discord.panels;

public abstract class PanelState {
    private PanelState() {
    }

    public static final class Opened extends PanelState {
        public static final Opened INSTANCE = new Opened();

        private Opened() {
        }

        @Override
        public String toString() {
            return "Opened";
        }
    }

    public static final class Opening extends PanelState {
        public static final Opening INSTANCE = new Opening();

        private Opening() {
        }

        @Override
        public String toString() {
            return "Opening";
        }
    }

    public static final class Closed extends PanelState {
        public static final Closed INSTANCE = new Closed();

        private Closed() {
        }

        @Override
        public String toString() {
            return "Closed";
        }
    }

    public static final class Closing extends PanelState {
        public static final Closing INSTANCE = new Closing();

        private Closing() {
        }

        @Override
        public String toString() {
            return "Closing";
        }
    }
}
