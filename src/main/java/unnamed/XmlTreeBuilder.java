/*
 * Builds a node tree from tokens using the list e as a stack of open elements. a(Reader, String,
 * hia) runs the superclass setup, pushes d onto e and sets its mode to xml; a(jia) switches on the
 * token type's ordinal, appends one node through a().e for each data, comment, doctype or
 * start-tag token, pushes start tags onto e when startTag.i is false, and pops e on end tags.
 */
package unnamed;

import java.io.Reader;

public class XmlTreeBuilder extends nia {

  @Override
  public void a(Reader input, String baseUri, hia parser) {
    super.a(input, baseUri, parser);

    // d has to be on e before any token is handled, since end tags search e from its last element.
    e.add(d);
    d.p.o = rha.a.a_2.xml;
  }

  @Override
  public gia b() {
    return gia.d;
  }


  @Override
  public boolean a(jia token) {
    switch (token.a.ordinal()) {
      case 4: {
        jia.c c = (jia.c) token;
        String data = c.b;
        // A data token that is a jia.b becomes an oha node; any other becomes a zha.
        zha node =
            c instanceof jia.b
                ? new oha(data)
                : new zha(data);
        a().e(node);
        break;
      }
      case 3: {
        jia.d comment = (jia.d) token;
        pha commentNode = new pha(comment.i());
        wha insert = commentNode;
        // For a comment with d set whose r() holds, the node from q() is inserted instead when it
        // is non-null.
        if (comment.d && commentNode.r()) {
          wha decl = commentNode.q();
          if (decl != null) {
            insert = decl;
          }
        }
        a().e(insert);
        break;
      }
      case 0: {
        jia.e doctype = (jia.e) token;
        sha doctypeNode =
            new sha(h.b(doctype.b.toString()), doctype.d.toString(), doctype.e.toString());
        String pubSysKey = doctype.c;
        if (pubSysKey != null) {
          doctypeNode.a("pubSysKey", pubSysKey);
        }
        a().e(doctypeNode);
        break;
      }
      case 1: {
        jia.i startTag = (jia.h) token;
        iia tag =
            iia.a(startTag.j(), h);
        nha attributes = startTag.j_2;
        if (attributes != null) {
          attributes.a(h);
        }
        Object ignored = tha.n;
        h.a(attributes);

        tha el = new tha(tag, null, attributes);
        a().e(el);
        // When startTag.i is true the element is not pushed, and tag.m is set unless iia.q has
        // tag.f as a key.
        if (startTag.i) {
          if (!iia.q.containsKey(tag.f)) {
            tag.m = true;
          }
        } else {
          e.add(el);
        }

        break;
      }
      case 2: {
        tha cmp;
        jia.i endTag = (jia.g) token;
        String name = h.b(endTag.b);
        tha last = null;
        // Searches e from the last element back to the first element whose i() equals the name.
        for (int pos = e.size() - 1; pos >= 0; pos--) {
          cmp = e.get(pos);
          if (cmp.i().equals(name)) {
            last = cmp;
            break;
          }
        }
        // An end tag with no match is ignored and the token still counts as handled.
        if (last == null) {
          return true;
        }
        // Removes from the end through the match; e.g. e [root, a, b, c] and end tag b leaves
        // [root, a].
        for (int pos = e.size() - 1; pos >= 0; pos--) {
          cmp = e.get(pos);
          e.remove(pos);
          if (cmp == last) {
            break;
          }
        }
        break;
      }
      case 5:
        break;
      default:
        throw new IllegalArgumentException(
            "Unexpected token type: "
                + token.a);
    }
    return true;
  }
}
