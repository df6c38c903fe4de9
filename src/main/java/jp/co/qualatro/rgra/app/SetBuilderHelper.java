package jp.co.qualatro.rgra.app;

import dagger.internal.SetBuilder;

/**
 * SetBuilderへ文字列を追加するヘルパ
 */
public final class SetBuilderHelper {

  /**
   * 文字列を4件追加する
   *
   * @param builder 追加先のBuilderインスタンス
   * @param first   追加する文字列
   * @param second  追加する文字列
   * @param third   追加する文字列
   * @param fourth  追加する文字列
   */
  public static void addStrings(
      final SetBuilder<String> builder,
      final String first,
      final String second,
      final String third,
      final String fourth) {
    // Adds the four strings in argument order; equal strings end up as one element in the built
    // set.
    builder.add(first);
    builder.add(second);
    builder.add(third);
    builder.add(fourth);
  }
}
