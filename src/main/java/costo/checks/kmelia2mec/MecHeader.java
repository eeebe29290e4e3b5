package costo.checks.kmelia2mec;

import java.util.Date;

/**
 * Global comment for a Mec file. 
 * This object keeps track of the comment that wxists before the begining of the code.
 * Its form is: <p>
 * <code>
 * \\* <br>
 *   Name: mecFile.mec <br>
 *   Author: Coloss <br>
 *   Project: COLOSS <br>
 *   Version: 1<br>
 *  Version comment: ... <br>
 *  Creation date: .... java.util.Date.toString.... <br>
 *  Modification date: .... java.util.Date.toString.... <br>
 *  Comment: some text. <br>
 * ==> load(mecFile.mec); <br>
 *  *\\ <br>
 *</code>
 * <p>
 * 
 * TODO See if it should be a list of comments, or be removed.
 * N.B. No means to get this object directly from a file is provided. 
 * 
 */
public class MecHeader {
	/**
	 * the author of the program file.
	 */
	protected String author="Coloss";
	/**
	 * the project to which the program file belongs.
	 */
	protected String project="COLOSS";
	/**
	 * the release (instantiated) of the program
	 */
	protected int	release=1;
	/**
	 * A comment on this release
	 */
	protected String	relComment;
	/**
	 * the creation date
	 */
	protected Date		creationDate=new Date( System.currentTimeMillis() );
	/**
	 * the last modification date
	 */
	protected Date		modificationDate=new Date( System.currentTimeMillis());
	/**
	 * any comment about this program
	 */
	protected String	comment;

	/**
	 * the name of the file
	 */
	protected String	fileName;

	/**
	 * Keeps the field defaults: author "Coloss", project "COLOSS", release 1, both dates set to
	 * the construction time. relComment, comment and fileName stay null and are printed as "null".
	 */
	public MecHeader() {
	}
		
	/**
	 * 
	 * @param author
	 * @param comment
	 * @param creationDate
	 * @param fileName
	 * @param modificationDate
	 * @param project
	 * @param relComment
	 * @param release
	 */
	public MecHeader(String author, String comment, Date creationDate,
			String fileName, Date modificationDate, String project,
			String relComment, int release) {
		// Replaces every default, dates included; a null date here makes toString throw.
		this.author = author;
		this.comment = comment;
		this.creationDate = creationDate;
		this.fileName = fileName;
		this.modificationDate = modificationDate;
		this.project = project;
		this.relComment = relComment;
		this.release = release;
	}


	/**
	 * Computes the string that is ready to be put at the begining of a mec program.
	 * @return the string of the header.
	 */
	@Override
	public String toString()
	{
		// The whole header sits inside \* ... *\ so it forms one Mec comment; its last inner line
		// is a load command built from fileName.
		String s="\\* \n";
		s+="   Name: "+this.fileName+"\n";
		s+="   Author: "+this.author+"\n";
		s+="   Project: "+this.project+"\n";
		s+="   Version: "+release+"\n";
		s+="   Version comment: "+relComment+"\n";
		// creationDate and modificationDate are dereferenced, so both must be non-null when the
		// header is printed.
		s+="   Creation date: "+creationDate.toString()+"\n";
		s+="   Modification date: "+modificationDate.toString()+"\n";
		s+="   Comment: "+comment+"\n";
		s+="==> load("+fileName+"); \n"+
		" *\\ \n";
		return s;
	}

	/**
	 * @return the author
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * @param author the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the modificationDate
	 */
	public Date getModificationDate() {
		return modificationDate;
	}

	/**
	 * @param modificationDate the modificationDate to set
	 */
	public void setModificationDate(Date modificationDate) {
		this.modificationDate = modificationDate;
	}

	/**
	 * @return the project
	 */
	public String getProject() {
		return project;
	}

	/**
	 * @param project the project to set
	 */
	public void setProject(String project) {
		this.project = project;
	}

	/**
	 * @return the relComment
	 */
	public String getRelComment() {
		return relComment;
	}

	/**
	 * @param relComment the relComment to set
	 */
	public void setRelComment(String relComment) {
		this.relComment = relComment;
	}

	/**
	 * @return the release
	 */
	public int getRelease() {
		return release;
	}

	/**
	 * @param release the release to set
	 */
	public void setRelease(int release) {
		this.release = release;
	}
	

}
