package pacific.chcp.mixin;

import java.util.List;

import net.minecraft.class_303;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Shadow-accessor for private fields in {@link class_338} (ChatHud).
 *
 * <p>Required to convert a mouse-Y pixel position into an absolute index in
 * {@code visibleMessages} so we can extract the correct message even when the
 * player has scrolled up.
 */
@Mixin(class_338.class)
public interface ChatHudAccessor {

    /** {@code ChatHud.visibleMessages} — wrapped lines currently in the scroll buffer. */
    @Accessor("field_2064")
    List<class_303.class_7590> getVisibleMessages();

    /** {@code ChatHud.scrolledLines} — how many lines the player has scrolled up. */
    @Accessor("field_2066")
    int getScrolledLines();
}
