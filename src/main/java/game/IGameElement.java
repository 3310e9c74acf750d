/*
 * Contract for game objects a visitor can walk, where a false return from accept stops the walk
 * early.
 */
package game;

public interface IGameElement {
    /**
     * accept
     * 引数のvisitorにvisitメソッドを呼ばせる
     *
     * IGameElementを実装しているクラスが所持しているデータを使った処理を行うときは
     * IGameElementVisitorを implements したクラス（Visitor）を作って、acceptに渡す。
     * visitorのvisitが呼び出されるので、その中で処理を行う。継承を使わずに動作が拡張できる。
     *
     * @param  visitor IGameElementVisitorを実装したクラスのオブジェクト
     * @return  visitor.visit() が false を返した場合は false
     */
    public boolean accept(IGameElementVisitor visitor);
}
