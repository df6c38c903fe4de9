/*
 * Lists the statement download formats, each pairing a MIME type with a file name template holding
 * one %s placeholder.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

/**
 * 預金 入出金明細をダウンロードする際の形式
 */
enum class DepositSearchDownloadType(
    /**
     * ファイルのMIMEタイプ
     */
    val param: String,
    /**
     * 入出金明細をダウンロードする際の初期ファイル名
     */
    val defaultFileNameTemplate: String) {

    PDF("application/pdf", "Statement_%s.pdf"),

    CSV("text/csv", "Statement_%s.csv")
}
