/*
 * Callback for each walked element; returning false stops the walk.
 */
package game;

/**
 * visitorにするインターフェイス
 */
public interface IGameElementVisitor {
    public boolean visit(IGameElement e);
}
