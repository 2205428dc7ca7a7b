package net.galsatix.util;

/**
* ログ出力デバッグ用クラス
*/
public class MyLog {

    /**
     * デバッグのログ出力（何も出力しない）
     * @param tag タグ
     * @param msg 出力するテキスト
     */
    public static void i(final String tag,final String msg){
    }
}
