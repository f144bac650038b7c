package net.minecraft;

import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for Minecraft's CyclingButtonWidget: shows "label: value"; a press moves to the next
 * value, wrapping round, and calls the callback with it.
 */
public class class_5676<T> extends class_339 {
    private final class_2561 label;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_5679<T> callback;
    private T value;

    class_5676(int x, int y, int width, int height, class_2561 label, class_5677<T> builder, class_5679<T> callback) {
        super(x, y, width, height, null);
        this.label = label;
        this.values = builder.values;
        this.valueToText = builder.valueToText;
        this.callback = callback;
        setValue(builder.initial);
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText, T initial) {
        return new class_5677<>(valueToText, initial);
    }

    private void setValue(T value) {
        this.value = value;
        this.message = class_2561.method_43473().method_10852(label).method_10852(class_2561.method_43470(": "))
                .method_10852(valueToText.apply(value));
    }

    @Override
    public void method_25306() {
        // Always steps forward, whatever keys are held; Minecraft's cycling button steps back
        // through the values when shift is held.
        setValue(values.get((values.indexOf(value) + 1) % values.size()));
        callback.onValueChange(this, value);
    }

    /** Called with the new value after each press. */
    @FunctionalInterface
    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    /** Builds a cycling button. */
    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private final T initial;
        private List<T> values = List.of();

        class_5677(Function<T, class_2561> valueToText, T initial) {
            this.valueToText = valueToText;
            this.initial = initial;
        }

        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = List.of(values);
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, class_5679<T> callback) {
            return new class_5676<>(x, y, width, height, label, this, callback);
        }
    }
}
