package game;

/**
 * アイテムを表すインターフェース
 */
public interface Item {
}
