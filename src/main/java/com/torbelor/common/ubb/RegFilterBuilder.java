/*
 * Performs a case-insensitive regular-expression replacement with the Apache ORO Perl5 classes.
 * buildFilter replaces every match of regex in source with rpStr, where the -1 limit means all
 * matches, and copies source unchanged when nothing matches. The result stays null when regex is
 * null, when regex fails to compile, or before buildFilter has run. getFilter's filter reads the
 * result field at call time, so a later buildFilter call changes what it returns.
 */
package com.torbelor.common.ubb;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Perl5Substitution;
import org.apache.oro.text.regex.Util;

/**
 * Default RegFilterBuilder
 */
public class RegFilterBuilder implements FilterBuilder {
	private String regex = null;
	private String rpStr = null;
	private String source = null;
	private String result = null;
	public RegFilterBuilder(String regex,String rpStr,String source) {
		this.regex = regex;
		this.rpStr = rpStr;
		this.source = source;
	}
	public void buildFilter()  {
		if(this.regex == null) {
			return ;
		}
		try {	
			Perl5Compiler compiler = new Perl5Compiler();
			Pattern pattern = compiler.compile(this.regex,Perl5Compiler.CASE_INSENSITIVE_MASK);
			Perl5Matcher matcher = new Perl5Matcher();
			PatternMatcherInput pmi = new PatternMatcherInput(this.source);
			if (matcher.contains(pmi,pattern)) {
				this.result = Util.substitute(matcher,pattern,new Perl5Substitution(this.rpStr),this.source,-1);  	
			}	
			else
				this.result = source;
			}
		catch(MalformedPatternException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Return a RegexFilter Instance match current condition.
	 *
	 */
	public Filter getFilter() {
		return new RegexFilter() {
			public String getFilteredStr() {
				return result;
			}	
		};
	}
}
