/*
 * Writes an HTML menu of every function the session's operator may open, reached either directly
 * or through one of the operator's roles, grouped into collapsible module sections. One query
 * returns the allowed functions sorted by module. A fixed JavaScript block comes first, then the
 * loop opens a new parent/child div pair whenever the module changes and adds each function as an
 * icon and a text link. A closing script lays out the sections for layer-based browsers. Output
 * goes straight to the response writer, and the returned page name is empty.
 */
package com.torbelor.admin;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AADM204Servlet extends ServletAdminBase {
	/**
	 * 构造函数
	 */
	public AADM204Servlet() {
		operationRight = null;
	}// end 构造函数

	/**
	 * AADM204
	 */
	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		//定义变量
		String nextPage = "";
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// Counts module sections as they are opened; the value builds element ids, so the first
		// module gets KB1Parent, KB1Child, KB1AAAAA and KB1BBBBB, the second KB2..., and so on.
		int i = 0;
		// The operator stored under "_currentUser" supplies the user id bound to both query
		// placeholders.
		Topmuser myMember = (Topmuser) request.getSession().getAttribute(
				"_currentUser");
		try {
			PrintWriter out = response.getWriter();
			String sql;
			//连接数据库
			con = ConnPoolHandler.getConnection();
			String showpath = "/tmpdirectory/opm/";
			// The configured value replaces the literal, so icon paths use the configured prefix
			// followed by each row's FILENAME.
			showpath = getConfig("AOPM", "showpath");
			//取出当前用户可以访问的所有功能
			sql = "SELECT a.FunctionID, a.FunctionName, a.URL, a.FILENAME, b.Moduleorder, "
					+ "b.ModuleID, b.ModuleName "
					+ "FROM TOPMFUNCTION a, TOPMMODULE b "
					+ "WHERE (not a.description is null) and a.moduleid=b.moduleid "
					+ "and (a.functionid in (select functionid from topmuserfunction where userid=?) "
					+ "or a.functionid in (select functionid from topmrolefunction where roleid in "
					+ "(select roleid from topmuserrole where userid=?))) "
					+ "order by b.moduleorder,a.moduleid,a.functionid";
			// A function is listed if its description is non-null and its id appears in the user's
			// direct grants or in any grant of the user's roles; because these are IN tests, a
			// function granted both ways still yields one row per function. Ordering by
			// moduleorder and then moduleid keeps each module's rows together even when two
			// modules share an order value.
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, myMember.getUserid());
			// Both placeholders take the same user id: one for direct grants, one for role
			// membership.
			stmt.setLong(2, myMember.getUserid());
			rs = stmt.executeQuery();
			// Holds the module id of the previous row; the empty string means no section has been
			// opened yet.
			String moduleid = "";
			out.println("      ");
			out.println("<script language=\"JavaScript\">");
			out.println("NS4 = (document.layers) ? 1 : 0;");
			out.println("IE4 = (document.all) ? 1 : 0;");
			out.println("ver4 = (NS4 || IE4) ? 1 : 0;");
			out.println("");
			// Styles are written from script: layer browsers position every block absolutely,
			// while others hide the .child blocks through CSS.
			out.println("if (ver4) {");
			out.println("  with (document) {");
			out.println("    write(\"<STYLE TYPE='text/css'>\");");
			out.println("    if (NS4) {");
			out.println("      write(\".parent {position:absolute; visibility:visible}\");");
			out
					.println("      write(\".child {position:absolute; visibility:visible}\");");
			out
					.println("      write(\".regular {position:absolute; visibility:visible}\")");
			out.println("    }");
			out.println("    else {");
			out.println("      write(\".child {display:none}\")");
			out.println("    }");
			out.println("    write(\"</STYLE>\");");
			out.println("  }");
			out.println("}");
			out.println("");
			// Returns the index in document.layers of the layer whose id matches, or null if none
			// matches; it is used to find the first section.
			out.println("function getIndex(el) {");
			out.println("  ind = null;");
			out.println("  for (i=0; i<document.layers.length; i++) {");
			out.println("    whichEl = document.layers[i];");
			out.println("    if (whichEl.id == el) {");
			out.println("      ind = i;");
			out.println("      break;");
			out.println("    }");
			out.println("  }");
			out.println("  return ind;");
			out.println("}");
			out.println("");
			// Stacks each visible layer after firstInd directly below the one before it, so hiding
			// a child closes up the gap.
			out.println("function arrange() {");
			out
					.println("  nextY = document.layers[firstInd].pageY +document.layers[firstInd].document.height;");
			out.println("  for (i=firstInd+1; i<document.layers.length; i++) {");
			out.println("    whichEl = document.layers[i];");
			out.println("    if (whichEl.visibility != \"hide\") {");
			out.println("      whichEl.pageY = nextY;");
			out.println("      nextY += whichEl.document.height;");
			out.println("    }");
			out.println("  }");
			out.println("}");
			out.println("");
			// On load, hides every child block. In the DOM branch it also hides the bbbbb title
			// divs, so only the aaaaa title of each module shows at first.
			out.println("function initIt(){");
			out.println("  if (!ver4) return;");
			out.println("  if (NS4) {");
			out.println("    for (i=0; i<document.layers.length; i++) {");
			out.println("      whichEl = document.layers[i];");
			out
					.println("      if (whichEl.id.indexOf(\"Child\") != -1) whichEl.visibility = \"hide\";");
			out.println("    }");
			out.println("    arrange();");
			out.println("  }");
			out.println("  else {");
			out.println("    divColl = document.all.tags(\"DIV\");");
			out.println("    for (i=0; i<divColl.length; i++) {");
			out.println("      whichEl = divColl(i);");
			out
					.println("      if (whichEl.className == \"child\") whichEl.style.display = \"none\";");
			out
					.println("      if (whichEl.className == \"bbbbb\") whichEl.style.display = \"none\";");
			out.println("    }");
			out.println("  }");
			out.println("}");
			out.println("");
			// Toggles one section: the DOM branch flips the child block and both title divs, so
			// the two titles swap places on each click; the layer branch flips the child's
			// visibility and then re-stacks the layers.
			out.println("function expandIt(el) {");
			out.println("  if (!ver4) return;");
			out.println("  if (IE4) {");
			out.println("    whichEl = eval(el + \"Child\");");
			out.println("      if (whichEl.style.display == \"none\") {");
			out.println("        whichEl.style.display = \"block\";");
			out.println("      }");
			out.println("      else {");
			out.println("        whichEl.style.display = \"none\";");
			out.println("      }");
			out.println("      whichEl1 = eval(el + \"AAAAA\");");
			out.println("      if (whichEl1.style.display == \"none\") {");
			out.println("        whichEl1.style.display = \"block\";");
			out.println("      }");
			out.println("      else {");
			out.println("        whichEl1.style.display = \"none\";");
			out.println("      }");
			out.println("      whichEl2 = eval(el + \"BBBBB\");");
			out.println("      if (whichEl2.style.display == \"none\") {");
			out.println("        whichEl2.style.display = \"block\";");
			out.println("      }");
			out.println("      else {");
			out.println("        whichEl2.style.display = \"none\";");
			out.println("      }");
			out.println("    }");
			out.println("    else {");
			out.println("      whichEl = eval(\"document.\" + el + \"Child\");");
			out.println("      if (whichEl.visibility == \"hide\") {");
			out.println("        whichEl.visibility = \"show\";");
			out.println("      }");
			out.println("      else {");
			out.println("        whichEl.visibility = \"hide\";");
			out.println("      }");
			out.println("      arrange();");
			out.println("    }");
			out.println("}");
			out.println("onload = initIt;");
			out.println("</script>");
			i = 0;
			while (rs.next()) {
				// A change in module id starts a new section; for rows A1, A2, B1 the sections are
				// KB1 for A and KB2 for B.
				if (!moduleid.equals(rs.getString("moduleid"))) {
					// Closes the previous module's child div, except before the first module, when
					// nothing is open.
					if (!moduleid.equals(""))
						out.println("</div>");
					i++;
					// The parent block is the clickable heading; both title divs show the module
					// name and call expandIt with this section's id.
					out.println("<div id=\"KB" + i + "Parent\" class=\"parent\">");
					out.println("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"table2\">");
					out.println("<tr align=\"center\">");
					out.println("<td>");
					out.println("  <a href=\"#\" onClick=\"expandIt('KB" + i + "'); return false\" >");
					out.println("    <div id=\"KB" + i + "AAAAA\" class=\"aaaaa\">" + rs.getString("ModuleName") + "</div>");
					out.println("    <div id=\"KB" + i + "BBBBB\" class=\"bbbbb\">" + rs.getString("ModuleName") + "</div>");
					out.println("  </a>");
					out.println("</td>");
					out.println("</tr>");
					out.println("</table>");
					out.println("</div>");
					
					// The child div stays open so that later functions of the same module are
					// appended inside it; it is closed when the module changes or after the loop.
					out.println("<div id=\"KB" + i + "Child\" class=\"child\">");
					out
							.println("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"table3\">");
					out.println("<tr align=\"center\">");
					out.println("<td>");
					// The icon and the name both link to the function URL and open it in the frame
					// named mainFrame.
					out.println("  <a href=\"" + rs.getString("url")
							+ "\" target=\"mainFrame\"><img src=\"" + showpath
							+ rs.getString("filename") + "\" width=\"32\" height=\"32\" border=\"0\"></a>");
					out.println("</td>");
					out.println("</tr>");
					out.println("<tr align=\"center\">");
					out.println("<td>");
					out.println("  <a href=\"" + rs.getString("url")
							+ "\" target=\"mainFrame\">"
							+ rs.getString("functionname") + "</a>");
					out.println("</td>");
					out.println("</tr>");

					out.println("</table>");
				} else {
					// Another function of the module already open: only its table is written,
					// inside the current child div.
					out
							.println("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"table3\">");
					out.println("<tr align=\"center\">");
					out.println("<td>");
					out.println("  <a href=\"" + rs.getString("url")
							+ "\" target=\"mainFrame\"><img src=\"" + showpath
							+ rs.getString("filename") + "\" width=\"32\" height=\"32\" border=\"0\"></a>");
					out.println("</td>");
					out.println("</tr>");
					out.println("<tr align=\"center\">");
					out.println("<td>");
					out.println("  <a href=\"" + rs.getString("url")
							+ "\" target=\"mainFrame\">"
							+ rs.getString("functionname") + "</a>");
					out.println("</td>");
					out.println("</tr>");
					out.println("</table>");
				}
				// Remembers this row's module so the next row can be compared with it.
				moduleid = rs.getString("moduleid");
			}// end while
			// Closes the child div of the last module written.
			out.println("</div>");
			out.println("<script language=\"JavaScript\">");
			// Runs after all sections exist in the page; KB1Parent is the first section, so
			// arrange stacks everything below it.
			out.println("if (NS4) {");
			out.println("  firstEl = \"KB1Parent\";");
			out.println("  firstInd = getIndex(firstEl);");
			out.println("  arrange();");
			out.println("}");
			out.println("</script>");
						
		} catch (Exception e) {
			// Any failure is printed and swallowed, so the response may hold only part of the
			// menu.
			System.out.println(e);
		} finally {
			// Returns the connection to the pool whether or not the query succeeded.
			ConnPoolHandler.closeConnection(con);
		}// end try
		return nextPage;
	}// end perform
}// end class
