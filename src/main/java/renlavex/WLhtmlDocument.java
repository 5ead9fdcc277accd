package renlavex;

import java.io.IOException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import paul.PaulTools;

/**
 * This class uses the class DefaultTreeModel to represent an HTML document in
 * an efficient way.<br>
 * The HTML elements (tags and texts) are modelled using DefaultMutableTreeNode
 * objects:
 * <ul>
 * <li>The tree root can have any number of children.
 * <li>A start tag (i.e. <FONT color="red">{@code <div>}</FONT>,
 * <FONT color="red">{@code <td>}</FONT>, etc.) or an end tag (i.e.
 * <FONT color="red">{@code </div>}</FONT>,
 * <FONT color="red">{@code </td>}</FONT>, etc.) is represented by a node with
 * children.<br>
 * The tag start node object contains the tag (i.e. <b>div</b>, <b>td</b>,
 * etc.), an {@code AttributeSet} object and the <b>offset</b> to the HTML file. It is
 * not necessary to store the end tag because this is identical to the start
 * node object, except that they have no children.
 * <li>A node representing a Text or a SimpleTag or a Comment is represented by
 * a leaf (no children).
 * <li>Start tags that Java has generated automatically (implied start tags,
 * except for the html tag) are not represented.<br>
 * When the corresponding end tags are detected, they are ignored as well.
 * </ul>
 * The instance variable <b>m_currentParent</b> has to be set
 * appropriately:
 * <ul>
 * <li>When a start tag is added, that node becomes the parent for all future
 * nodes, until the corresponding end tag is detected.
 * <li>When an end tag is detected, rewind to the first parent.
 * </ul>
 * Therefore the constructor has set the root node to be the initial parent:
 * 
 * <blockquote>
 * 
 * <pre>
 * m_currentParent = m_root;
 * </pre>
 * 
 * </blockquote>
 * 
 */
public class WLhtmlDocument extends DefaultTreeModel
{
    private DefaultMutableTreeNode m_root;
    private DefaultMutableTreeNode m_currentParent;
    private URL m_base;
    private URL m_pageURL;
    private boolean m_firstLine;
    private List m_impliedStartTags;
    private boolean m_htmlEndTagEncountered;
    private boolean m_bodyEndTagEncountered;

    
    
//--------------------------------------------------------------------
public WLhtmlDocument(URL pageURL)
{
    super(new DefaultMutableTreeNode());
    m_pageURL = pageURL;
    m_root = (DefaultMutableTreeNode)root;
    m_currentParent = m_root;
    m_impliedStartTags = new ArrayList();
    m_htmlEndTagEncountered = false;
    m_bodyEndTagEncountered = false;
    
} // WLhtmlDocument
//====================================================================




    //==========================================================
    //  Methods to be used from outside
    //==========================================================
    
public Enumeration getHTMLelements()
{
    // preorder enumeration: each branch node is returned before its children
    
    class HTMLEnumeration implements Enumeration
    {
        /**
         * Walk state: m__branch is the node being walked, m__next the element the next call
         * returns, m__index the next child of m__branch to visit, and m__childEnum the walk of the
         * child subtree being descended into.
         */
        private TreeNode m__branch, m__next;
        private int m__index;
        private HTMLEnumeration m__childEnum;

        
        HTMLEnumeration(TreeNode branch)
        {
            m__branch = branch;
            // The branch itself is returned first. For the top-level enumeration this is the root,
            // which carries no HTMLnodeObject.
            m__next = m__branch;
            m__index = 0;
        } 

        public boolean hasMoreElements()
        {
            if (m__next != null)
                return true;

            return false;
        }

        public Object nextElement() throws NoSuchElementException
        {
            if (!hasMoreElements())
                throw new NoSuchElementException();

            // The element to return was computed by the previous call. This call only computes the
            // one after it, so hasMoreElements stays a null check.
            TreeNode next = m__next;
            
            // Finish the open subtree before moving on to the next sibling.
            if ((m__childEnum != null) && (m__childEnum.hasMoreElements()))
            {
                m__next = (TreeNode)m__childEnum.nextElement();
            }
            else if (m__index < m__branch.getChildCount())
            {
                m__next = m__branch.getChildAt(m__index++);
                // A child with children gets its own enumeration. That enumeration's first element
                // is the child itself, so the branch node still comes before its children.
                if (!m__next.isLeaf())
                {
                    m__childEnum = new HTMLEnumeration(m__next);
                    m__next = (TreeNode)m__childEnum.nextElement();
                }
            }
            else
            {
                // Both this branch's children and the open subtree are exhausted.
                m__next = null;
            }
            
            return next;
        } 
    } // class HTMLEnumeration

    
    return new HTMLEnumeration(m_root);
   
} // getHTMLelements


public URL getBase()
{
    return m_base;
}


public void write(Writer writer) throws IOException
{
    // Reset on each call, so every write starts without a leading line break.
    m_firstLine = true;
    // Level -1 keeps the root, which has no HTMLnodeObject, from being written. Its children start
    // at indent level 0.
    writeBranch(m_root, writer, -1);
}


// ===================================================================
//  private methods
// ===================================================================

private void writeBranch (DefaultMutableTreeNode node, Writer writer, int level) throws IOException
{
    writeNode(node, writer, level);

    Enumeration children = node.children();
    while (children.hasMoreElements())
    {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
        // a start tag with no content, as an empty cell, is still a branch with an end tag
        if (!child.getAllowsChildren())
        {
            writeNode(child, writer, level+1);
        }
        else
        {
            writeBranch(child, writer, level+1);
        }
    }

    // Written after all children so the end tag closes the nested output. Skipped for the root.
    writeEndTag(node, writer, level);
    
} // writeBranch

//--------------------------------------------------------------------

private void writeNode(DefaultMutableTreeNode node, Writer writer, int level) throws IOException
{
    if (level < 0)
        return;

    writer.write(createIndention(level));

    HTMLnodeObject html = (HTMLnodeObject)node.getUserObject();

    switch (html.m__type)
    {
        case HTMLnodeObject.TYPE_COMMENT:
            writer.write("<!--"); 
            writer.write(html.m__data); 
            writer.write("-->");
            break;

        case HTMLnodeObject.TYPE_SIMPLE_TAG:
        case HTMLnodeObject.TYPE_START_TAG:
            writer.write("<" + html.m__tag); 
            Enumeration atrNames = html.m__atrSet.getAttributeNames();
            while (atrNames.hasMoreElements())
            {
                Object atrName = atrNames.nextElement();
                Object atr = html.m__atrSet.getAttribute(atrName);
                writer.write(" " + atrName + "=\"" + escape(atr.toString()) + "\""); 
            }
            writer.write(">");
            break;
            
        case HTMLnodeObject.TYPE_TEXT:
            // a style sheet is written as read, other text escaped again
            Object parent = ((DefaultMutableTreeNode)node.getParent()).getUserObject();
            if ((parent != null) && (((HTMLnodeObject)parent).m__tag == HTML.Tag.STYLE))
                writer.write(html.m__data);
            else
                writer.write(escape(new String(html.m__data)));
            break;
            
    } // switch

} // writeNode

//--------------------------------------------------------------------

private String escape(String text)
{
    // the parser hands over text and attribute values with their entities decoded
    text = text.replace("&", "&amp;").replace("<", "&lt;");
    return text.replace(">", "&gt;").replace("\"", "&quot;");
}

//--------------------------------------------------------------------

private void writeEndTag(DefaultMutableTreeNode node, Writer writer, int level) throws IOException
{
    if (level < 0)
        return;

    HTMLnodeObject html = (HTMLnodeObject)node.getUserObject();
    
    writer.write(createIndention(level));
    writer.write("</"+ html.m__tag + ">"); 

} // writeEndTag

//====================================================================





//--------------------------------------------------------------------

public void addText(char[] data, int pos)
{
    // After </html> or </body> the tree is closed and further content is dropped.
    if (!m_htmlEndTagEncountered && !m_bodyEndTagEncountered)
    {
        HTMLnodeObject nodeObject = new HTMLnodeObject(HTMLnodeObject.TYPE_TEXT, data, pos, null, null);
        
        // allowsChildren false marks text nodes as leaves that can never become parents.
        m_currentParent.add(new DefaultMutableTreeNode(nodeObject, false));
    }

} // addText

//--------------------------------------------------------------------


public void addComment(char[] data, int pos)
{
    if (!m_htmlEndTagEncountered && !m_bodyEndTagEncountered)
    {
        HTMLnodeObject nodeObject = new HTMLnodeObject(HTMLnodeObject.TYPE_COMMENT, data, pos, null, null);
        
        m_currentParent.add(new DefaultMutableTreeNode(nodeObject, false));
    }

} // addComment

//--------------------------------------------------------------------


public void addSimpleTag(HTML.Tag t, MutableAttributeSet mas, int pos)
{
    if (!m_htmlEndTagEncountered && !m_bodyEndTagEncountered)
    {
        // store <base href ...> tag to substitute this in relative links 
        if (t == HTML.Tag.BASE)
        {
            // A malformed href leaves m_base at its previous value, which is null if no earlier
            // base tag was parsed.
            try { m_base = new URL((String)mas.getAttribute(HTML.Attribute.HREF)); }
            catch (MalformedURLException ex)
            {
                PaulTools.errorMessage(ex, "Base tag", false);
            }

            // do not add this tag to the html tree
            return;
        }
        
        // Simple tags are leaves and never become m_currentParent.
        HTMLnodeObject nodeObject = new HTMLnodeObject(HTMLnodeObject.TYPE_SIMPLE_TAG, null, pos, t, mas);
        m_currentParent.add(new DefaultMutableTreeNode(nodeObject, false));
    }

} // addSimpleTag

//--------------------------------------------------------------------

public void addStartTag(HTML.Tag t, MutableAttributeSet mas, int pos)
{
    if (!m_htmlEndTagEncountered && !m_bodyEndTagEncountered)
    {
        // check if tag was implied; if yes, store to ignore the matching end tag in handleEndTag 
        if ((t != HTML.Tag.HTML) && (mas != null) && (mas.isDefined(HTMLEditorKit.ParserCallback.IMPLIED)))
        {
            // Used as a stack: handleEndTag only compares against the most recently implied tag.
            m_impliedStartTags.add(t);

            // implied tags are not added to the tree
            return;
        }

        HTMLnodeObject nodeObject = new HTMLnodeObject(HTMLnodeObject.TYPE_START_TAG, null, pos, t, mas);
        DefaultMutableTreeNode newParent = new DefaultMutableTreeNode(nodeObject, true);
        m_currentParent.add(newParent);
        // Later nodes nest under this tag until handleEndTag pops it.
        m_currentParent = newParent;
    }

} // addStartTag

//--------------------------------------------------------------------

@SuppressWarnings("rawtypes")
public void handleEndTag(HTML.Tag t, int pos)
{
    // ignore all end tags after </html>, and all but </html> after </body>
    if (m_htmlEndTagEncountered)
    {
        return;
    }
    else if (m_bodyEndTagEncountered && (t != HTML.Tag.HTML))
    {
        return;
    }

    // ignore the end tag of the last implied start tag
    int impliedTagsSize = m_impliedStartTags.size();
    if (impliedTagsSize > 0)
    {
        HTML.Tag lastImpliedTag = (HTML.Tag)m_impliedStartTags.get(impliedTagsSize-1);
        if (lastImpliedTag == t)
        {
            m_impliedStartTags.remove(impliedTagsSize-1);
            return;
        }
    }

    // Expects an open start tag as current parent, because the root node holds no HTMLnodeObject.
    HTML.Tag currentParentTag = ((HTMLnodeObject)m_currentParent.getUserObject()).m__tag;

    // check if correct start tag was found
    if (currentParentTag != t)
    {
        // A mismatch is only reported. The current parent is still closed below as if the tags had
        // matched.
        String message = m_pageURL +" - End tag </"+ currentParentTag + "> expected" 
                        +" instead of </"+ t + "> at position "+ pos;
        PaulTools.errorMessage(message, "handleEndTag", false);
    }

    // The html node stays the current parent; the flag blocks everything that follows instead.
    if (currentParentTag == HTML.Tag.HTML) // this is the last tag in a file
    {
        m_htmlEndTagEncountered = true;
    }
    else
    {
        m_currentParent = (DefaultMutableTreeNode)m_currentParent.getParent();
    }

    // This is checked after popping, so from now on only </html> is still processed.
    if (currentParentTag == HTML.Tag.BODY)
    {
        m_bodyEndTagEncountered = true;
    }

} // handleEndTag



@SuppressWarnings("rawtypes")
private void printDebugInfo(String type, HTML.Tag t, MutableAttributeSet mas, int pos)
{
    System.out.println("\n>>> add"+ type +"Tag: HTML.Tag=" + t + "; pos="+ pos);

    Enumeration attributeNames = mas.getAttributeNames();
    while (attributeNames.hasMoreElements())
    {
        Object attributeName = attributeNames.nextElement();
        Object attribute = mas.getAttribute(attributeName);
        System.out.println("attributeName="+ attributeName +"; attribute=["+ attribute +"]");
    }
}


private char[] createIndention(int len)
{
    // the first line written shall not be indented and not have a line break
    if (m_firstLine)
    {
        m_firstLine = false;
        return new char[0];
    }

    // A line break followed by len spaces. For example, len 2 gives "\r\n  ", which is four chars.
    char[] charArray = new char[len+2];
    charArray[0] = '\r';
    charArray[1] = '\n';
    Arrays.fill(charArray, 2, len+2, ' ');
    return charArray;
    
}

//====================================================================



// ===================================================================
//  class HTMLnodeObject
// ===================================================================
  
class HTMLnodeObject
{
    final static byte TYPE_COMMENT = 0;
    final static byte TYPE_SIMPLE_TAG = 1;
    final static byte TYPE_START_TAG = 2;
    final static byte TYPE_TEXT = 3;

    /**
     * m__data is set only for comments and text, and m__tag and m__atrSet only for tags. m__pos is
     * the parser offset.
     */
    byte m__type;
    int m__pos;
    char[] m__data;
    HTML.Tag m__tag;
    MutableAttributeSet m__atrSet;

    
    HTMLnodeObject(byte type, char[] data, int pos, HTML.Tag tag, MutableAttributeSet atrSet)
    {
        m__type = type;
        m__data = data;
        m__pos = pos;
        m__tag = tag;
        
        // store a copy of the attribute set, not the passed set itself
        if (atrSet != null)
            m__atrSet = new SimpleAttributeSet(atrSet);
    }
    
    
} // class HTMLnodeObject

//====================================================================

} // class WLhtmlDocument
