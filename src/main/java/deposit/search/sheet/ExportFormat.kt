package deposit.search.sheet

/** The file formats the statement download sheet offers. */
sealed class ExportFormat {
    object PdfFormat : ExportFormat()

    object CsvFormat : ExportFormat()
}
