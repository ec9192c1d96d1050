package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

public abstract class DateProvider implements Factory {
  /**
   * Takes no inputs; the Date comes entirely from AppModule.currentDate, and null is rejected.
   */
  public static Date provideDate() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.currentDate());
  }
}
