/*
 * Fills a dependency list with the androidx base adapters mapper followed by the common module's
 * DataBinderMapperImpl, in that order.
 */
package jp.co.qualatro.rgra.feature.borrowing;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;

public final class DataBinderMapperRegistry {

  public static void registerMappers(ArrayList<DataBinderMapper> mappers) {
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new jp.co.qualatro.rgra.common.DataBinderMapperImpl());
  }
}
