/*
 * Mixin accessor exposing two private fields of class_338 by intermediary name: the trimmed
 * message list and the scroll position.
 */
package pacific.chcp.mixin;

import java.util.List;

import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_338.class)
public interface ChatComponentAccessor {
    @Accessor("field_2064")
    List<Object> getTrimmedMessages();

    @Accessor("field_2066")
    int getChatScrollbarPos();
}
