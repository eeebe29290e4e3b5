/*
 * Writes an LTS as a DOT file and then starts an external Graphviz-style command to lay it out.
 * write hands off to the Properties overload of LayoutDotFile, which takes the command from the
 * "dotPathPreference" property. When no Properties are given, it falls back to the two-argument
 * overload, which loads "Costolib.userprefs" from the working directory and reads
 * "costo.dot.command". Every path that finds a command ends in the three-argument overload, which
 * builds and starts it.
 */
package costo.utils.exports;

import costo.graph.LTS;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Genere un fichier EPS
 */
public class LTStoEPS {

    public static void LayoutDotFile(String filename, String format,
                                       Properties props)
    {
        if (props==null)
        {
            try
            {
                LTStoEPS.LayoutDotFile(filename,format);
                // Printed only when the fallback call returns without throwing.
                System.err.println("NULL PROPERTIES");
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        else
        {
            LTStoEPS.LayoutDotFile(filename,format,
                props.getProperty("dotPathPreference"));
        }
    }

    /** 
     * commande du type
     * <pre>dot sample.dot -Tps -o sample.dot_layout.eps</pre>
     */
    public static void LayoutDotFile(String filename, String format, String dotlayoutprogram) {
	// A null program runs no command and reports nothing.
	if (dotlayoutprogram==null) return;
	String extension=format;
	// The output extension is "eps" for "ps", "dot" for an empty format, and otherwise the format
	// itself, e.g. "png" gives a.dot_layout.png.
	if ("ps".equals(format))
	    extension = "eps";
	else if (format.equals(""))
	    extension = "dot";



	String param = "";
	if (! format.equals("")) param= " -T"+format+" ";
	// E.g. dot, "a.dot" and "ps" give "dot a.dot -Tps  -o a.dot_layout.eps".
	String dotcommand = dotlayoutprogram+" "+ filename + param +" -o "+ filename+"_layout."+extension;
	try {
		// exec starts the process without waiting, so the output file may not exist yet when this
		// returns.
		Runtime.getRuntime().exec(dotcommand);
	} catch (IOException e) {
	    System.err.println(">>>>> "+dotcommand+" failed\n please generate manually the "+format+" file with graphviz \n for file "+filename);
	}

    }

    public static void LayoutDotFile(String filename, String format) throws FileNotFoundException, IOException{
	Properties userprop=new Properties();
	try (FileInputStream in = new FileInputStream("Costolib.userprefs")) {
		userprop.load(in);
	}

	String dotlayoutprogram=
	    userprop.getProperty("costo.dot.command");

	if (dotlayoutprogram==null) 
		System.err.println(">>>>> please generate manually the "+
		    format+" file with graphviz for file "+filename);
	else
		LayoutDotFile(filename, format,dotlayoutprogram);
    }

    public static void write(LTS lts, String outputpath, String filename,Properties p) throws IOException {
        if (lts==null)
            return;
        if (outputpath == null)
        {
            outputpath=System.getProperty("user.dir");
            System.out.println("default Dot output dir "+outputpath);
        }
        
        // outputpath and filename are joined with no separator, and the same path is passed to the
        // layout step.
        LTStoDot.write(lts,outputpath+filename+".dot");
        LayoutDotFile(outputpath+filename+".dot", "ps",p);
    }

    /**
     * Ne fait pas grand chose :) cf costo.checks.tests.GrammarTest
     * ou KMLtoTEX
     */
    public static void main(String[] args)
    {
        System.out.println("I do nothing, see costo.checks.tests.GrammarTest or KMLtoTEX");
    }
}
