/*
 * A list of markup elements with a deep clone and a rendering of one element per line; toString
 * takes its builder from StringBuilderPool and gives it back on release.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of elements whose clone copies each element.
 */
@SuppressWarnings("serial")
public class TextItemList
    extends ArrayList<MarkupElement>
{

  public TextItemList()
  {
    super();
  }

  public TextItemList(int size)
  {
    super(size);
  }

  public TextItemList(List<MarkupElement> c)
  {
    super(c);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object clone()
  {
    // The copy is sized to this list and each element is cloned, so changes to the copied elements
    // do not reach this list's elements.
    ArrayList<MarkupElement> list = new TextItemList(this.size());

    Iterator<MarkupElement> iterator = iterator();
    while (iterator.hasNext())
    {
      MarkupElement element = iterator.next();
      list.add((MarkupElement)element.clone());
    }
    return list;
  }
  
  @Override
  public String toString() {
    StringBuilder result = StringBuilderPool.acquire();
    
    Iterator<MarkupElement> iterator = iterator();
    while (iterator.hasNext())
    {
      MarkupNode element = iterator.next();
      // A newline goes only between elements, so A and B give A's markup, a newline, then B's;
      // since the test is on the builder's length, leading elements with empty markup add no
      // newline.
      if(result.length() != 0)
        result.append("\n");
      result.append(element.toMarkup());
      
    }
    return StringBuilderPool.release(result);
  }
}
