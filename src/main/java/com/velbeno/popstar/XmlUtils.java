/*
 * Loads an XML asset into a DOM tree, then reads named elements from it as int, boolean, byte,
 * short and String arrays, and can append an int grid back into the in-memory tree. loadDataXML
 * must succeed first, because every reader and the writer start from root, and unloadDataXML
 * clears it. The number readers split comma-separated text and parse each trimmed token with
 * Integer.parseInt before narrowing or comparing it. The 2D readers treat each element child of
 * the first element with the given tag as one row. The String readers map child elements to
 * columns by name, by a name prefix plus index, or by position.
 */
package com.velbeno.popstar;

import android.content.Context;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlUtils {

	public DocumentBuilderFactory docBuilderFactory = null;
	public DocumentBuilder docBuilder = null;
	public Document doc = null;
	/**
	 * Document element of the last successful load; it is the only parse state that outlives
	 * loadDataXML and is the starting point for every lookup.
	 */
	public Element root = null;
	
	
	/**
	 * Returns true on success and false on any I/O, parse or parser-setup failure; a failed load
	 * leaves root as it was before the call.
	 */
	public boolean loadDataXML( Context context, String xml )
	{
		try 
		{
			docBuilderFactory = DocumentBuilderFactory.newInstance();
		    docBuilder = docBuilderFactory.newDocumentBuilder();
		    // The name is an asset path opened through the application's AssetManager.
		    doc = docBuilder.parse( context.getResources().getAssets().open( xml ) );
		    root = doc.getDocumentElement();
		    
		} catch ( IOException e ) {
			 return false;
		} catch ( SAXException e ) {
			 return false;
		} catch ( ParserConfigurationException e ) {
			 return false;
		}finally{
			// The finally block runs on both the return-false and success paths, so only root
			// keeps the parsed tree reachable.
			doc = null;
			docBuilder = null;
			docBuilderFactory = null;
		}
		return true;
	}
	
	public int[][] readArray2FromXML( String s )
	{
		// getElementsByTagName searches all descendants of root in document order, and only the
		// first match is used; if the tag is absent, item(0) is null and the next line throws
		// NullPointerException.
		Node nArray = root.getElementsByTagName( s ).item( 0 );
	    NodeList nlArray = nArray.getChildNodes();
	    int n = 0;
	    // The first pass counts only element children, so whitespace text nodes between rows do
	    // not become rows; the count sizes the outer array.
	    for( int i = 0; i < nlArray.getLength(); i++ ) if( nlArray.item( i ).getNodeType() == Node.ELEMENT_NODE ) n++;
	    
	    int[][] array = new int[n][];

	    String sArray = "";
	    n = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ )
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{
	    		// Each row element must have a text child; for example <m><r>1,2,</r><r>3</r></m>
	    		// gives {{1,2},{3}}, with rows of different lengths kept jagged.
	    		sArray = nr.getFirstChild().getNodeValue();
	    		// A trailing comma, as writeArray2FromXML produces, is removed before splitting.
	    		if( sArray.endsWith( "," ) )
	    			sArray = sArray.substring( 0, sArray.length()-1 );
	    		String[] sSpArray = sArray.split( "," );
	    		array[n] = new int[sSpArray.length];
	    		for( int j = 0; j < sSpArray.length; j++ )
	    		{
	    			array[n][j] = Integer.parseInt( sSpArray[j].trim() );
	    		}
	    		n++;
	    	}
	    }
	    
	    return array;
	}
	
	public int[] readArrayFromXML( String s )
	{
					    
	    String sArray = "";
	    Node nArray = root.getElementsByTagName( s ).item( 0 );
	    // getTextContent joins all descendant text; String.split also drops trailing empty
	    // strings, so "4,5," yields two values.
	    sArray = nArray.getTextContent();
        String[] sSpArray = sArray.split( "," );
        int[] array = new int[sSpArray.length];
        
        for( int i = 0; i < array.length; i++ )
            array[i] = Integer.parseInt( sSpArray[i].trim() );

        return array;
	}
	
	public boolean[][] readBoolArray2FromXML( String s )
	{
		Node nArray = root.getElementsByTagName( s ).item( 0 );
	    NodeList nlArray = nArray.getChildNodes();
	    int n = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ ) if( nlArray.item( i ).getNodeType() == Node.ELEMENT_NODE ) n++;
	    
	    boolean[][] array = new boolean[n][];

	    String sArray = "";
	    n = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ )
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{
	    		sArray = nr.getTextContent();
	    		if( sArray.endsWith( "," ) )
	    			sArray = sArray.substring( 0, sArray.length()-1 );
	    		String[] sSpArray = sArray.split( "," );
	    		array[n] = new boolean[sSpArray.length];
	    		for( int j = 0; j < sSpArray.length; j++ )
	    		{
	    			// Any positive value is true; zero and negatives are false, so "0,2,-1" gives
	    			// {false, true, false}.
	    			array[n][j] = Integer.parseInt( sSpArray[j].trim() ) > 0;
	    		}
	    		n++;
	    	}
	    }
	    
	    return array;
	}
	public boolean[] readBoolArrayFromXML( String s )
	{
					    
	    String sArray = "";
	    Node nArray = root.getElementsByTagName( s ).item( 0 );
	    sArray = nArray.getTextContent();
        String[] sSpArray = sArray.split( "," );
        boolean[] array = new boolean[sSpArray.length];
        
        for( int i = 0; i < array.length; i++ )
            array[i] = Integer.parseInt( sSpArray[i].trim() ) > 0;

        return array;
	}
	
	
	public byte[][] readByteArray2FromXML( String s )
	{
		Node nArray = root.getElementsByTagName( s ).item( 0 );
	    NodeList nlArray = nArray.getChildNodes();
	    int n = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ ) if( nlArray.item( i ).getNodeType() == Node.ELEMENT_NODE ) n++;
	    
	    byte[][] array = new byte[n][];

	    String sArray = "";
	    n = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ )
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{
	    		sArray = nr.getTextContent();
	    		if( sArray.endsWith( "," ) )
	    			sArray = sArray.substring( 0, sArray.length()-1 );
	    		String[] sSpArray = sArray.split( "," );
	    		array[n] = new byte[sSpArray.length];
	    		for( int j = 0; j < sSpArray.length; j++ )
	    		{
	    			// The cast keeps the low 8 bits, so 200 becomes -56; values from -128 to 127
	    			// keep their value.
	    			array[n][j] = (byte)Integer.parseInt( sSpArray[j].trim() );
	    		}
	    		n++;
	    	}
	    }
	    
	    return array;
	}
	public byte[] readByteArrayFromXML( String s )
	{
					    
	    String sArray = "";
	    Node nArray = root.getElementsByTagName( s ).item( 0 );
	    sArray = nArray.getTextContent();
        String[] sSpArray = sArray.split( "," );
        byte[] array = new byte[sSpArray.length];
        
        for( int i = 0; i < array.length; i++ )
            array[i] = (byte)Integer.parseInt( sSpArray[i].trim() );

        return array;
	}
	
	
	public short[][] readShortArray2FromXML( String s )
	{
		Node nArray = root.getElementsByTagName( s ).item( 0 );
	    NodeList nlArray = nArray.getChildNodes();
	    int n = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ ) if( nlArray.item( i ).getNodeType() == Node.ELEMENT_NODE ) n++;
	    
	    short[][] array = new short[n][];

	    String sArray = "";
	    n = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ )
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{
	    		sArray = nr.getTextContent();
	    		if( sArray.endsWith( "," ) )
	    			sArray = sArray.substring( 0, sArray.length()-1 );
	    		String[] sSpArray = sArray.split( "," );
	    		array[n] = new short[sSpArray.length];
	    		for( int j = 0; j < sSpArray.length; j++ )
	    		{
	    			// The cast keeps the low 16 bits, so 40000 becomes -25536.
	    			array[n][j] = (short)Integer.parseInt( sSpArray[j].trim() );
	    		}
	    		n++;
	    	}
	    }
	    
	    return array;
	}
	public short[] readShortArrayFromXML( String s )
	{
					    
	    String sArray = "";
	    Node nArray = root.getElementsByTagName( s ).item( 0 );
	    sArray = nArray.getTextContent();
        String[] sSpArray = sArray.split( "," );
        short[] array = new short[sSpArray.length];
        
        for( int i = 0; i < array.length; i++ )
            array[i] = (short)Integer.parseInt( sSpArray[i].trim() );

        return array;
	}
	
	
	public String[] readXMLString( String s )
	{
		
		Node nArray = root.getElementsByTagName( s ).item( 0 );
	    NodeList nlArray = nArray.getChildNodes();
	    int n = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ ) if( nlArray.item( i ).getNodeType() == Node.ELEMENT_NODE ) n++;
	    
	   String[] array = new String[n];

	    String sArray = "";
	    n = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ )
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{
	    		// getFirstChild().getNodeValue() gives the text of a text-only element; if the
	    		// first child is itself an element, DOM returns null for its node value.
	    		sArray = nr.getFirstChild().getNodeValue();
	    		array[n] = sArray;
	    		n++;
	    	}
	    }
	    
	    return array;
	}
	
	/**
	 * Builds one row per element child of the first s element, placing the text of a child named
	 * s1, s2 or s3 in column 0, 1 or 2. A column with no matching child stays null, and a repeated
	 * name keeps the last value.
	 */
	public String[][] readXMLString2( String s, String s1, String s2, String s3 )
	{
		Node nArray = root.getElementsByTagName( s ).item( 0 );
	    NodeList nlArray = nArray.getChildNodes();
	    int n = 0;
	    int n2 = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ ) 
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{	
	    		n++;
		 	    NodeList nlArray2 = nr.getChildNodes();
		 	    n2 = 0;
		 	    for( int j = 0; j < nlArray2.getLength(); j++ )
		 	    {
		 	    	Node nr2 = nlArray2.item( j );
		 	    	if( nr2.getNodeType() == Node.ELEMENT_NODE )
		 	    		n2++;
		 	    }
	    	}
	    }
	    
	    // n2 holds the child count of the last row only; columns 0 to 2 are written, so the
	    // width is at least 3.
	    String[][] array = new String[n][Math.max( n2, 3 )];

	    String sArray = "";
	    
	    n = 0;
	    
	    for( int i = 0; i < nlArray.getLength(); i++ )
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{	
	    		
		 	    NodeList nlArray2 = nr.getChildNodes();
		 	    for( int j = 0; j < nlArray2.getLength(); j++ )
		 	    {
		 	    	Node nr2 = nlArray2.item( j );
		 	    	if( nr2.getNodeType() == Node.ELEMENT_NODE )
		 	    	{
		 	    		if( s1.equals( nr2.getNodeName() ) )
		 	    		{
		 	    			sArray = nr2.getFirstChild().getNodeValue();
		 	    			array[n][0] = sArray;
		 	    		}
		 	    		else if( s2.equals( nr2.getNodeName() ) )
		 	    		{
		 	    			sArray = nr2.getFirstChild().getNodeValue();
	  						array[n][1] = sArray;
		 	    		}
		 	    		else if( s3.equals( nr2.getNodeName() ) )
		 	    		{
		 	    			sArray = nr2.getFirstChild().getNodeValue();
	  						array[n][2] = sArray;
		 	    		}
		 	    	}
		 	    }
		 	    n++;
	    	}
	    }
	    
	    return array;
	}
	
	/**
	 * Column i is filled only when the i-th element child is named prefix + i, for example "c0",
	 * "c1". An out-of-order or misnamed child leaves null. The width comes from the widest row's
	 * child count.
	 */
	public String[][] readXMLStringNum( String s, String prefix, int lv )
	{
		Node nArray = root.getElementsByTagName( s ).item( 0 );
	    NodeList nlArray = nArray.getChildNodes();
	    int n = 0;
	    int n2 = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ ) 
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{	
	    		n++;
		 	    NodeList nlArray2 = nr.getChildNodes();
		 	    int n3 = 0;
		 	    for( int j = 0; j < nlArray2.getLength(); j++ )
		 	    {
		 	    	Node nr2 = nlArray2.item( j );
		 	    	// This tracks the largest element-child count over all rows: n3 counts within
		 	    	// the row and replaces n2 only when it reaches or passes it.
		 	    	if( nr2.getNodeType() == Node.ELEMENT_NODE && ++n3 >= n2 )
		 	    		n2 = n3;
		 	    }
	    	}
	    }
	    
	    String[][] array = new String[n][n2];

	    String sArray = "";
	    String name = "";
	    int n3 = 0;
	    n = 0;
	    
	    for( int i = 0; i < nlArray.getLength(); i++ )
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{	
	    		
		 	    NodeList nlArray2 = nr.getChildNodes();
		 	    // n2 is reused here as the column index, counting only element children of the
		 	    // current row.
		 	    n2 = 0;
		 	    for( int j = 0; j < nlArray2.getLength(); j++ )
		 	    {
		 	    	Node nr2 = nlArray2.item( j );
		 	    	if( nr2.getNodeType() == Node.ELEMENT_NODE )
		 	    	{
		 	    		n3 = n2;
		 	    		
		 	    		// child elements are expected to be named prefix + column index
		 	    		name = prefix + (n3) ;
		 	    		
	 	    			if( name.equals( nr2.getNodeName() ) )
	 	    			{
	 	    				sArray = nr2.getFirstChild().getNodeValue();
	  						array[n][n2] = sArray;
	 	    			}
		 	    		
		 	    		n2++;
		 	    	}
		 	    }
		 	    n++;
	    	}
	    }
	    
	    return array;
	}
	/**
	 * Unlike the other readers, rows are every element named s anywhere under root, including
	 * nested ones, not the children of one element. Column j2 holds the text of the child named
	 * arrName[j2], and the last such child wins. A call with three strings binds to this overload
	 * only when the last argument is not an int.
	 */
	public String[][] readXMLStringNum( String s, String ... arrName )
	{
	    
	    NodeList nlArray = root.getElementsByTagName( s );
	    int n = 0;
	    int n2 = 0;
	    n = nlArray.getLength();
	    n2 = arrName.length;

	    
	    String[][] array = new String[n][n2];

	    String sArray = "";
	    n = 0;
	    
	    for( int i = 0; i < nlArray.getLength(); i++ )
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{	
	    		
		 	    NodeList nlArray2 = nr.getChildNodes();
		 	    
		 	    for( int j2 = 0; j2 < arrName.length; j2++ )
		 	    {
		 	 	    // Each requested name rescans all children of the row, so the work grows with
		 	 	    // names times children.
		 	 	    for( int j = 0; j < nlArray2.getLength(); j++ )
			 	    {
			 	    	Node nr2 = nlArray2.item( j );
			 	    	if( nr2.getNodeType() == Node.ELEMENT_NODE )
			 	    	{
		 	    			if( arrName[j2].equals( nr2.getNodeName() ) )
		 	    			{
		 	    				sArray = nr2.getFirstChild().getNodeValue();
		  						array[n][j2] = sArray;
		 	    			}
			 	    	}
			 	    }
		 	    }
		 	    n++;
	    	}
	    }
	    
	    return array;
	}
	
	/**
	 * Copies child text by position only and ignores names. The width is the largest child count,
	 * so shorter rows end in nulls, for example rows with 2 and 3 children give a width of 3.
	 */
	public String[][] readXMLStringNum2( String s )
	{
		Node nArray = root.getElementsByTagName( s ).item( 0 );
	    NodeList nlArray = nArray.getChildNodes();
	    int n = 0;
	    int n2 = 0;
	    for( int i = 0; i < nlArray.getLength(); i++ ) 
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{	
	    		n++;
		 	    NodeList nlArray2 = nr.getChildNodes();
		 	    // column count is the largest number of child elements in any row
		 	    int n3 = 0;
		 	    for( int j = 0; j < nlArray2.getLength(); j++ )
		 	    {
		 	    	Node nr2 = nlArray2.item( j );
		 	    	if( nr2.getNodeType() == Node.ELEMENT_NODE && ++n3 >= n2 )
		 	    		n2 = n3;
		 	    }
	    	}
	    }
	    
	    String[][] array = new String[n][n2];

	    String sArray = "";
	    n = 0;

	    for( int i = 0; i < nlArray.getLength(); i++ )
	    {
	    	Node nr = nlArray.item( i );
	    	if( nr.getNodeType() == Node.ELEMENT_NODE )
	    	{	
		 	    NodeList nlArray2 = nr.getChildNodes();
		 	    n2 = 0;
		 	    for( int j = 0; j < nlArray2.getLength(); j++ )
		 	    {
		 	    	Node nr2 = nlArray2.item( j );
		 	    	if( nr2.getNodeType() == Node.ELEMENT_NODE )
		 	    	{
		 				sArray = nr2.getFirstChild().getNodeValue();
  						array[n][n2] = sArray;
		 	    		
		 	    		n2++;
		 	    	}
		 	    }
		 	    n++;
	    	}
	    }
	    
	    return array;
	}
	
	
	
	
	/**
	 * After this call root is null, so every reader and the writer throw NullPointerException
	 * until loadDataXML succeeds again.
	 */
	public void unloadDataXML()
	{
		docBuilderFactory = null;
		docBuilder = null;
		root = null;
	}

	/**
	 * Appends a new element only when no element named nodeName exists. Each row becomes a child
	 * element named "row" plus its index, with text like "1,2,".
	 */
	public void writeArray2FromXML(String nodeName, int[][] array2 )
	{

		
		// Only descendants of root are searched, so a nodeName equal to the root's own tag still
		// counts as absent.
		Node nClass = root.getElementsByTagName( nodeName ).item(0);
		
		int n;
		int n2;

		if( nClass == null )
		{
			n = array2.length;
			// Elements are created through root's owner document, since loadDataXML leaves doc null.
			Element elemBuff = root.getOwnerDocument().createElement( nodeName );
			String sBuff = "";
			
			for( int i = 0; i < n; i++ )
			{
				sBuff = "";
				n2 = array2[i].length;
				for( int j = 0; j < n2; j++ )
				{					
					// Each value is followed by a comma, so {{1,2},{3}} gives row0 "1,2," and row1
					// "3,", the trailing-comma form that the 2D readers strip.
					sBuff += Integer.toString( array2[i][j] ) + ",";
				}
				
				Element elemRow = root.getOwnerDocument().createElement( "row" + i );
				elemRow.setTextContent( sBuff );
				
				elemBuff.appendChild( elemRow );
			}
			
			// The new element is added only to the DOM held in memory; this method writes nothing
			// back to the asset.
			root.appendChild( elemBuff );
		}

	}
	
	
	
	
}
