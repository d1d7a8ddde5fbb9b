/*
 * Creates a staff member, and for some staff types a login account, inside one transaction, or on
 * a plain request shows the entry form. When the save parameter equals "save", perform switches
 * the pooled connection to manual commit and checks the chosen corporation against the session
 * user's comma-separated id list. It then rejects a duplicate staff name, inserts the Topmstaff
 * row and, by stafftype, adds a Topmuser row, a Trususer row or both. A thrown exception rolls
 * back, sets a message and return page, and writes a log entry. The connection is closed in
 * finally, and the request is then forwarded to nextPage, which is also returned.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.registeruser.RegisteruserException;
import com.torbelor.registeruser.Trususer;
import com.torbelor.util.Sxit3DES;
import com.torbelor.util.SxitMD5;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM102Servlet extends ServletAdminBase
{
	public AOPM102Servlet()
	{
		// Each servlet in this package sets its own operationRight string in the constructor; this
		// one differs from those of the edit and freeze servlets.
		operationRight = "AOPM1,2";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// 定义页面跳转变量

		String nextPage = "";

		// 定义数据库对象操作变量

		Connection con = null;

		// Holds the connection's auto-commit mode from before the save transaction so it can be
		// put back after commit.
		boolean b = false; //autoCommit

		// 定义topmstaff对象

		Topmstaff topmstaff = null;

		// 定义topmuser对象

		Topmuser topmuser = null;

		// 定义trususer对象

		Trususer trususer = null;

		// The logged-in user's Topmuser from the session: its temp2 supplies the corporation ids
		// this user may manage, temp3 is passed on when filling the form, and its staffid goes
		// into every log entry.
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
		try
		{
			con = ConnPoolHandler.getConnection();

			// 获得权限参考的前缀

			String qianzhuis[] = getConfig("AOPM", "qianzhui").split(",");

			// 定义页面跳转变量,判断是否直接单击"确定"按钮操作

			String save = (String) request.getParameter("save");
			// Any other value, or no save parameter, takes the else branch, which only prepares
			// the empty form.
			if (save != null && save.equals("save"))
			{
				// 所有数据库操作提交采用手动方式,即set AutoCommit(false);

				b = con.getAutoCommit();
				// From here on every insert shares one transaction, so a failure in any later
				// check or insert also removes the staff row; the catch blocks test
				// getAutoCommit() to learn whether this point was reached.
				con.setAutoCommit(false);

				// 获得序列

				long staffid = KeyContainer.getNewSequence(con, "topmstaffid");

				// 获得参数
				// 所属运营管理单位部门ID			

				long corporationid = Long.parseLong(request.getParameter("corporationid"));

				// 判断所属公司是否在该人员管理之下

				boolean inScope = false;
				// Each comma token is compared whole against the decimal form of corporationid:
				// with temp2 "3,12" an id of 12 is accepted, while 1 is not.
				StringTokenizer corporationtokens = new StringTokenizer(myMember.getTemp2(), ",");
				while (corporationtokens.hasMoreElements())
				{
					if ((corporationtokens.nextToken()).equals(Long.toString(corporationid)))
					{
						inScope = true;
						break;
					}
				}
				// A bare SQLException lands in the SQLException catch, which sets the data-error
				// message and rolls back; no row has been inserted by this method yet.
				if (!inScope) throw new SQLException();

				// 姓名			

				String staffname = request.getParameter("staffname");

				// 岗位类别				

				int stafftype = Integer.parseInt(request.getParameter("stafftype"));

				// 邮箱地址		

				String email = (String) request.getParameter("email");

				// 电话号码

				String phoneno = (String) request.getParameter("phoneno");

				// 手机号码

				String mobileno = (String) request.getParameter("mobileno");

				// 获得记录状态(有效)

				int statusid = 2;

				// 获得当前时间

				Timestamp createdate = new Timestamp(System.currentTimeMillis());

				// 人员需要唯一判断

				if (Topmstaff.isExist(con, staffname, corporationid))
				{
					// The message is set before throwing because the OperatorException catch sets
					// only the return page and keeps this messageID.
					request.setAttribute("messageID", "新增人员姓名重复");
					throw new OperatorException();
				}

				// 进行溯源数据新增

				topmstaff = new Topmstaff();
				// Inserted before the account checks below, so a later account conflict relies on
				// the rollback to remove this row.
				Topmstaff.insert(con, staffid, corporationid, staffname, stafftype, email, phoneno, mobileno, statusid, createdate);

				// stafftype decides which accounts are created: 8 adds a Topmuser and a Trususer
				// row, 4 only a Trususer row, 2 only a Topmuser row, and any other value leaves
				// just the Topmstaff row.
				if (stafftype == 8)
				{ //管理员
					//产生序列

					long userid = KeyContainer.getNewSequence(con, "topmuserid");

					// 赋予权限

					int powerid = 1;

					// 获得参数
					// 登陆账号

					String loginname = (String) request.getParameter("loginname");

					// 账号密码

					String password = (String) request.getParameter("password");

					// 用户名

					String username = staffname;

					// 有唯一性判断(是否存在)

					if (Topmuser.isExist(con, loginname))
					{
						// The name is checked against both account tables because this branch
						// writes to both.
						request.setAttribute("messageID", "新增用户帐号重复");
						throw new OperatorException();
					}
					else if (Trususer.isExist(con, loginname))
					{
						// 判断用户表是否存在可以命名的用户名，数据同步

						request.setAttribute("messageID", "新增用户帐号重复");
						// RegisteruserException has its own catch, which acts like the
						// OperatorException one: it rolls back, keeps this message and returns to
						// the list page.
						throw new RegisteruserException();
					}

					// 帐号名称前置不允许操作

					boolean qianzhuis_flag = false;
					// Rejects a login name that contains any configured fragment anywhere,
					// ignoring case, not only at its start: with fragments "adm,test" the name
					// "MyTestUser" becomes "mytestuser", contains "test" and is refused. Fragments
					// longer than the name are skipped.
					for (int i = 0; i < qianzhuis.length; i++)
					{
						String qianzhui = qianzhuis[i];
						if (loginname.length() >= qianzhui.length())
						{
							String s1 = loginname.toLowerCase();
							String s2 = qianzhui.toLowerCase();
							if (s1.indexOf(s2) != -1)
							{
								qianzhuis_flag = true;
								break;
							}
						}
					}
					if (qianzhuis_flag)
					{
						request.setAttribute("messageID", "新增用户帐号存在");
						throw new OperatorException();
					}

					// 进行溯源数据新增

					topmuser = new Topmuser();
					// The MD5 form goes into a separate variable so password keeps the entered
					// text; the Trususer insert below must apply Sxit3DES.DESEncoder to that text,
					// not to the MD5 string.
					String tmppassword1 = SxitMD5.MD5Encode(password);
					Topmuser.insert(con, userid, staffid, powerid, username, tmppassword1, loginname, statusid, createdate);

					/*======================开始进行trususer初始化数据==========================*/

					//产生序列

					long userid2 = KeyContainer.getNewSequence(con, "trususerid");

					// 赋予角色

					long roleid = 4;

					// 赋予初始等级

					long rankid = 1;

					// 身份证是否注册

					int isregister = 1;

					//参数初始化数据

					String licenceno = "1";
					// Together with licenceno above, the fields down to signature hold fixed
					// values; only the login name, password, name, email, phone numbers, staffid,
					// corporationid, createdate and statusid vary per staff member.
					String licenceno2 = "1";
					String filename = "";
					long logoid = 1;
					String country = "1";
					String nation = "1";
					String homeplace = "1";
					String nativeplace = "1";
					String residentplace = "1";
					String stature = "1";
					String avoirdupois = "1";
					String health = "1";
					int sex = 1;
					Timestamp birthday = Timestamp.valueOf("2008-01-01 0:0:0.0");
					int isbirthday = 1;
					int married = 1;
					long certificateid = 1;
					String certificatecode = "1";
					int ismobileno = 1;
					long provinceid = 1;
					String city = "1";
					String postalcode = "1";
					String address = "1";
					int isaddress = 1;
					String qq = "1";
					String icq = "1";
					String msn = "1";
					String homepage = "1";
					String blog = "1";
					String bbs = "1";
					String companyname = "1";
					String quarters = "1";
					String responsibility = "1";
					int isunits = 1;
					String contacter = "1";
					String contacteremail = "1";
					String contacterfax = "1";
					String contactertel = "1";
					long servicedomain = 1;
					String domain = "1";
					String servicecontent = "1";
					String content = "1";
					long servicehour = 1;
					String hour = "1";
					long servicesite = 1;
					String site = "1";
					int isexperience = 1;
					String experience = "1";
					long industryid = 1;
					long jobid = 1;
					String jobyear = "1";
					long educationid = 1;
					String university = "1";
					String profession = "1";
					long incomeid = 1;
					int politicsid = 1;
					int faithid = 1;
					String interest = "1";
					String speciality = "1";
					String memo = "1";
					int issecrecy = 1;

					String message = "1";
					String description = "1";
					String nickname = "1";
					long award = 0;
					String signature = "1";

					// 进行溯源数据新增

					trususer = new Trususer();
					password = Sxit3DES.DESEncoder(password);
					// Links the Trususer row to the new staff member through staffid and
					// corporationid, and gives it the same createdate and statusid as the
					// Topmstaff and Topmuser rows.
					Trususer.insert(con, userid2, roleid, rankid, logoid, certificateid, provinceid, industryid, jobid, educationid, incomeid, loginname, password, username, isregister, licenceno, licenceno2, filename, country, nation, homeplace, nativeplace, residentplace, stature, avoirdupois, health, sex, birthday, isbirthday, married, certificatecode, email, mobileno, ismobileno, phoneno, city, postalcode, address, isaddress, qq, icq, msn, homepage, blog, bbs, companyname, quarters, responsibility, isunits, contacter, contacteremail, contacterfax, contactertel, servicedomain, domain, servicecontent, content, servicehour, hour, servicesite, site, isexperience, experience, jobyear, university, profession, politicsid, faithid, interest, speciality, memo, createdate, statusid, issecrecy, staffid, corporationid, message, description, nickname, award, signature);

					// The two-argument insert reuses userid2 on the same connection, so it is
					// committed or rolled back together with the row above.
					Trususer.insert(con, userid2);

				}
				else if (stafftype == 4)
				{ //审核员
					//产生序列

					long userid2 = KeyContainer.getNewSequence(con, "trususerid");

					// 赋予角色

					long roleid = 4;

					// 赋予初始等级

					long rankid = 1;

					// 获得参数
					// 登陆账号

					String loginname = (String) request.getParameter("loginname");

					// 账号密码

					String password = (String) request.getParameter("password");

					// 用户名

					String username = staffname;

					//参数初始化数据

					int isregister = 1;
					// This branch fills the same fixed Trususer values as the stafftype 8 branch
					// but creates no Topmuser row and draws no topmuserid sequence.
					String licenceno = "1";
					String licenceno2 = "1";
					String filename = "";
					long logoid = 1;
					String country = "1";
					String nation = "1";
					String homeplace = "1";
					String nativeplace = "1";
					String residentplace = "1";
					String stature = "1";
					String avoirdupois = "1";
					String health = "1";
					int sex = 1;
					Timestamp birthday = Timestamp.valueOf("2008-01-01 0:0:0.0");
					int isbirthday = 1;
					int married = 1;
					long certificateid = 1;
					String certificatecode = "1";
					int ismobileno = 1;
					long provinceid = 1;
					String city = "1";
					String postalcode = "1";
					String address = "1";
					int isaddress = 1;
					String qq = "1";
					String icq = "1";
					String msn = "1";
					String homepage = "1";
					String blog = "1";
					String bbs = "1";
					String companyname = "1";
					String quarters = "1";
					String responsibility = "1";
					int isunits = 1;
					String contacter = "1";
					String contacteremail = "1";
					String contacterfax = "1";
					String contactertel = "1";
					long servicedomain = 1;
					String domain = "1";
					String servicecontent = "1";
					String content = "1";
					long servicehour = 1;
					String hour = "1";
					long servicesite = 1;
					String site = "1";
					int isexperience = 1;
					String experience = "1";
					long industryid = 1;
					long jobid = 1;
					String jobyear = "1";
					long educationid = 1;
					String university = "1";
					String profession = "1";
					long incomeid = 1;
					int politicsid = 1;
					int faithid = 1;
					String interest = "1";
					String speciality = "1";
					String memo = "1";
					int issecrecy = 1;
					String message = "1";
					String description = "1";
					String nickname = "1";
					long award = 0;
					String signature = "1";

					// 有唯一性判断(是否存在)

					if (Topmuser.isExist(con, loginname))
					{
						request.setAttribute("messageID", "新增用户帐号重复");
						throw new OperatorException();
					}
					else if (Trususer.isExist(con, loginname))
					{
						// 判断用户表是否存在可以命名的用户名，数据同步

						request.setAttribute("messageID", "新增用户帐号重复");
						throw new RegisteruserException();
					}

					// 帐号名称前置不允许操作

					boolean qianzhuis_flag = false;
					// Same fragment rule as in the stafftype 8 branch.
					for (int i = 0; i < qianzhuis.length; i++)
					{
						String qianzhui = qianzhuis[i];
						if (loginname.length() >= qianzhui.length())
						{
							String s1 = loginname.toLowerCase();
							String s2 = qianzhui.toLowerCase();
							if (s1.indexOf(s2) != -1)
							{
								qianzhuis_flag = true;
								break;
							}
						}
					}
					if (qianzhuis_flag)
					{
						request.setAttribute("messageID", "新增用户帐号存在");
						throw new OperatorException();
					}

					// 进行溯源数据新增

					trususer = new Trususer();
					// Only the 3DES form is stored, since this branch writes no Topmuser row.
					password = Sxit3DES.DESEncoder(password);
					Trususer.insert(con, userid2, roleid, rankid, logoid, certificateid, provinceid, industryid, jobid, educationid, incomeid, loginname, password, username, isregister, licenceno, licenceno2, filename, country, nation, homeplace, nativeplace, residentplace, stature, avoirdupois, health, sex, birthday, isbirthday, married, certificatecode, email, mobileno, ismobileno, phoneno, city, postalcode, address, isaddress, qq, icq, msn, homepage, blog, bbs, companyname, quarters, responsibility, isunits, contacter, contacteremail, contacterfax, contactertel, servicedomain, domain, servicecontent, content, servicehour, hour, servicesite, site, isexperience, experience, jobyear, university, profession, politicsid, faithid, interest, speciality, memo, createdate, statusid, issecrecy, staffid, corporationid, message, description, nickname, award, signature);

					Trususer.insert(con, userid2);

				}
				else if (stafftype == 2)
				{ //其它人员
					//产生序列

					long userid = KeyContainer.getNewSequence(con, "topmuserid");

					//权限赋予

					int powerid = 1;

					// 获得参数
					// 登陆账号

					String loginname = (String) request.getParameter("loginname");

					// 账号密码

					String password = (String) request.getParameter("password");

					// 用户名

					String username = staffname;

					// 有唯一性判断(是否存在)

					if (Topmuser.isExist(con, loginname))
					{
						// Trususer is checked as well, so a name already used by a Trususer
						// account is refused here even though this branch writes only Topmuser.
						request.setAttribute("messageID", "新增用户帐号重复");
						throw new OperatorException();
					}
					else if (Trususer.isExist(con, loginname))
					{
						// 判断用户表是否存在可以命名的用户名，数据同步

						request.setAttribute("messageID", "新增用户帐号重复");
						throw new RegisteruserException();
					}

					// 帐号名称前置不允许操作

					boolean qianzhuis_flag = false;
					for (int i = 0; i < qianzhuis.length; i++)
					{
						String qianzhui = qianzhuis[i];
						if (loginname.length() >= qianzhui.length())
						{
							String s1 = loginname.toLowerCase();
							String s2 = qianzhui.toLowerCase();
							if (s1.indexOf(s2) != -1)
							{
								qianzhuis_flag = true;
								break;
							}
						}
					}
					if (qianzhuis_flag)
					{
						request.setAttribute("messageID", "新增用户帐号存在");
						throw new OperatorException();
					}

					// 进行溯源数据新增

					topmuser = new Topmuser();
					// Here the MD5 result can overwrite password because no 3DES encoding follows
					// in this branch.
					password = SxitMD5.MD5Encode(password);
					Topmuser.insert(con, userid, staffid, powerid, username, password, loginname, statusid, createdate);

				}

				// 提交	

				con.commit();

				// 所有数据库操作执行还原，以不影响他数据库操作

				con.setAutoCommit(b);

				//填写相应的信息，并指定下一个页面

				request.setAttribute("messageID", "新增人员成功");
				request.setAttribute("returnPage", "../aopm/aopm101");
				nextPage = "/aopm/aopmmessage.jsp";

				// Logged only after commit, so a success entry is not written for an insert that
				// was rolled back.
				writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增人员成功");

			}
			else
			{
				//填写相应的单位,并指定下一个页面

				String corporationid = Topmcorporation.getCorporationid(con, myMember.getTemp3());
				// The form path changes nothing; it only looks up corporation data from temp3 and
				// passes it to aopm102.jsp as corporationid.
				request.setAttribute("corporationid", corporationid);

				nextPage = "/aopm/aopm102.jsp";
			}
		}
		catch (RegisteruserException e)
		{
			// rollback runs only when auto-commit is off, which happens only after the save path
			// switched it; on the form path, or when getting the connection failed, there is
			// nothing to undo.
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);

			request.setAttribute("returnPage", "../aopm/aopm101");
			nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增人员数据错");
		}
		catch (OperatorException e)
		{
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);

			request.setAttribute("returnPage", "../aopm/aopm101");
			nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增人员数据错");
		}
		catch (SQLException e)
		{
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);

			// Scope failures and database errors share this message; the two catches above rely on
			// the message set before the throw.
			request.setAttribute("messageID", "新增人员数据错");
			request.setAttribute("returnPage", "../aopm/aopm101");
			nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增人员数据错");
		}
		catch (Exception e)
		{
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);

			// Catches the rest, for example the NumberFormatException from Long.parseLong or
			// Integer.parseInt when corporationid or stafftype is missing or not a number.
			request.setAttribute("messageID", "新增人员系统错");
			request.setAttribute("returnPage", "../aopm/aopm101");
			nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增人员系统错");
		}
		finally
		{
			// Closing runs in every outcome; the forward below runs after the connection is handed
			// back.
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);

		return nextPage;
	}
}
