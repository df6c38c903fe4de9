package jp.co.qualatro.rgra.webview

/** A PDF the page asked to download (downloadPDF). */
data class PdfDownloadForm(val url: String, val callback: String, val fileName: String)
