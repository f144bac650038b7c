package net.minecraft;

/** Stand-in for Minecraft's SystemToast; a toast shown is printed. */
public class class_370 {
    public static void method_27024(class_374 manager, class_9037 type, class_2561 title, class_2561 description) {
        System.out.println("toast: " + title.getString() + " | " + description.getString());
    }

    /** The kind of a system toast. */
    public static class class_9037 {
        /** PERIODIC_NOTIFICATION */
        public static final class_9037 field_47588 = new class_9037();
    }
}
