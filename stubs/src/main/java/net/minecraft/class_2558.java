package net.minecraft;

import java.io.File;

/** Stand-in for Minecraft's ClickEvent: opening a file or running a command. */
public interface class_2558 {
    class_2559 method_10845();

    String method_10844();

    /** The kind of click event. */
    enum class_2559 {
        /** OPEN_FILE */ field_11746,
        /** RUN_COMMAND */ field_11750
    }

    /** Opens a file. */
    record class_10607(File file) implements class_2558 {
        @Override
        public class_2559 method_10845() {
            return class_2559.field_11746;
        }

        @Override
        public String method_10844() {
            return file.toString();
        }
    }

    /** Runs a command. */
    record class_10609(String command) implements class_2558 {
        @Override
        public class_2559 method_10845() {
            return class_2559.field_11750;
        }

        @Override
        public String method_10844() {
            return command;
        }
    }
}
