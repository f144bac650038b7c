package pacific.chcp.mixin;

import java.util.List;

import net.minecraft.client.gui.components.ChatComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChatComponent.class)
public interface ChatComponentAccessor {
    /**
     * The list is returned as Object elements because the line type is not public; cast entries
     * through ChatLineAccessor or IChatLine.
     */
    @Accessor("trimmedMessages")
    List<Object> getTrimmedMessages();

    /**
     * Current scroll offset of the chat view, read-only.
     */
    @Accessor("chatScrollbarPos")
    int getChatScrollbarPos();
}
