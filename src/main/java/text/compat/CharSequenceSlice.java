/*
 * Walks text[start, end) one char at a time with a single cursor index that every move updates.
 * The cursor stays within start..end inclusive. At end it sits past the last char, where current
 * and next give DONE. A clone copies the fields, so it shares the text but moves its own cursor.
 */
package text.compat;

import java.text.CharacterIterator;

/**
 * A CharacterIterator over text[start, end), so a BreakIterator can walk any CharSequence without
 * copying it to a String. Indexes are those of the whole text.
 */
public final class CharSequenceSlice implements CharacterIterator {
  private final CharSequence text;
  private final int start;
  private final int end;
  private int index;

  public CharSequenceSlice(CharSequence text, int start, int end) {
    this.text = text;
    this.start = start;
    this.end = end;
    this.index = start;
  }

  @Override
  public char first() {
    index = start;
    return current();
  }

  @Override
  public char last() {
    // An empty slice has no last char, so the cursor goes to end and DONE is returned.
    if (start == end) {
      index = end;
      return DONE;
    }
    index = end - 1;
    return text.charAt(index);
  }

  @Override
  public char current() {
    return index == end ? DONE : text.charAt(index);
  }

  @Override
  public char next() {
    // Stepping past end clamps the cursor to end, so repeated next calls keep returning DONE and
    // never read out of range.
    index++;
    if (index >= end) {
      index = end;
      return DONE;
    }
    return text.charAt(index);
  }

  @Override
  public char previous() {
    // At start, previous returns DONE and leaves the cursor where it is.
    if (index <= start) {
      return DONE;
    }
    index--;
    return text.charAt(index);
  }

  @Override
  public char setIndex(int position) {
    // Position end is allowed, as the place after the last char; any position outside start..end
    // throws.
    if (position < start || position > end) {
      throw new IllegalArgumentException("invalid position");
    }
    index = position;
    return current();
  }

  @Override
  public int getBeginIndex() {
    return start;
  }

  @Override
  public int getEndIndex() {
    return end;
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
