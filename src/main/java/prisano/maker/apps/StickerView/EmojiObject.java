package prisano.maker.apps.StickerView;

/**
 * A sticker of the sticker dialog: its path among the assets, such as "emoji1/smile.png".
 */
public class EmojiObject {
    public String emoji_path;
}
