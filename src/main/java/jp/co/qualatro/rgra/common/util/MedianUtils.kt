package jp.co.qualatro.rgra.common.util

object MedianUtils {
    /**
     *  中央値を計算し，両者が存在する場合は
     *  優先順位 "3 : 1" で適用する．
     *
     *  @param sales 売却データ．
     *  @param rental 賃貸データ．
     *
     *  @return 算出した中央値．
     */
    fun weightedMedian(
        sales: List<Long>,
        rental: List<Long>,
    ): Long {
        val salePriceMedian = median(sales)
        val rentPriceMedian = median(rental)

        // Sale is weighted 3:1 over rent when both exist. With sale 100 and rent 40: 300 + 40 = 340,
        // 340 / 4 = 85. Both zero gives 0.
        return if (salePriceMedian == 0L) {
            rentPriceMedian
        } else {
            val saleWeighted = 3L * salePriceMedian
            if (rentPriceMedian == 0L) {
                salePriceMedian
            } else {
                (saleWeighted + rentPriceMedian).let { it / 4 }
            }
        }
    }

    /**
     *  有効な中央値の算出を行う．
     *
     *  @param prices 対応する分布．
     *
     *  @return 分布の中央値．
     */
    fun median(prices: List<Long>): Long {
        // Zeros count as missing data and are dropped before sorting.
        val filtered = prices.filter { it != 0L }.sortedBy { it }
        if (filtered.isEmpty()) {
            return 0L
        }
        // Even sizes average the two middle values and truncate: [1,2,3,4] gives 2..2 indices
        // 1..2, (2+3)/2 = 2. [1,5,9] gives 5.
        val center = filtered.size / 2
        val adjust: Int = if (filtered.size % 2 == 0) 1 else 0
        val range: IntRange = (center - adjust)..center

        return filtered
            .slice(range)
            .average()
            .toLong()
    }
}
