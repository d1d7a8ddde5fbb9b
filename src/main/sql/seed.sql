-- Seed rows for database shegong. Rerunning keeps rows already there.

-- one sequence per name the code asks KeyContainer for (upper-cased by KeyContainer);
-- the log ids start high, clear of the AUTO_INCREMENT ids LogManager's own rows get
INSERT IGNORE INTO tcmmsequence (sequencename, sequenceid) VALUES
 ('TOPMLOGID', 100000000), ('TOPMROLEID', 100), ('TOPMSTAFFID', 100), ('TOPMUSERID', 100),
 ('TRUSLOGID', 100000000), ('TRUSLOGOID', 100), ('TRUSRANKID', 100), ('TRUSROLEID', 100),
 ('TRUSUSERCOMPUTERID', 1), ('TRUSUSERDEPENDENCYID', 1), ('TRUSUSERDISCOURSEID', 1),
 ('TRUSUSEREDUCATIONID', 1), ('TRUSUSERENCOURAGEMENTID', 1), ('TRUSUSEREXPERIENCEID', 1),
 ('TRUSUSERFILEID', 1), ('TRUSUSERHOBBYID', 1), ('TRUSUSERID', 100), ('TRUSUSERIMAGEID', 1),
 ('TRUSUSERPUNISHMENTID', 1), ('TSMSQUEUEID', 1), ('TOPMCORPORATIONID', 100),
 ('TRUSUSERCERTIFICATEID', 1), ('TRUSUSERLANGUAGEID', 1), ('TRUSUSERORGANISEID', 1),
 ('TRUSUSERPROFESSIONALID', 1);

-- the seed operator: login name admin, password admin (MD5 as AADM201 compares), with its
-- staff row and organisation, holding every admin function with all four bits through role 1
INSERT IGNORE INTO topmcorporation (corporationid, parentid, corporationname, corpgrade, statusid, createdate)
 VALUES (1, 0, '总部', 0, 2, now());
INSERT IGNORE INTO topmstaff (staffid, corporationid, staffname, statusid, createdate)
 VALUES (1, 1, '系统管理员', 2, now());
INSERT IGNORE INTO topmuser (userid, staffid, powerid, username, password, loginname, statusid, createdate)
 VALUES (1, 1, 1, '系统管理员', '21232f297a57a5a743894a0e4a801fc3', 'admin', 2, now());
INSERT IGNORE INTO topmrole (roleid, rolename, statusid, staffid, corporationid, createdate, description)
 VALUES (1, '系统管理员', 2, 1, 1, now(), '全部管理功能');
INSERT IGNORE INTO topmuserrole (userid, roleid) VALUES (1, 1);

-- power bits (AOPM307 sums the checked ones)
INSERT IGNORE INTO topmpower (powerid, powername, description) VALUES
 (1, '查询', ''), (2, '新增', ''), (4, '修改', ''), (8, '删除', '');

-- modules of the admin menu; logflag 2 makes LogManager write the module's log rows
INSERT IGNORE INTO topmmodule (moduleid, modulename, parentid, isleaf, isactual, moduleorder, statusid, logflag, description) VALUES
 ('AADM', '系统', '0', 1, 1, 1, 2, 2, ''),
 ('AOPM', '操作员管理', '0', 1, 1, 2, 2, 2, ''),
 ('ARUS', '注册用户管理', '0', 1, 1, 3, 2, 2, '');

-- functions: only those with a description show in the menu (AADM203)
INSERT IGNORE INTO topmfunction (functionid, moduleid, functionname, url, filename, description) VALUES
 ('AADM0', 'AADM', '修改密码', '../aadm/aadm101', '', '修改密码'),
 ('AOPM0', 'AOPM', '组织管理', '../aopm/aopm001', '', '组织管理'),
 ('AOPM1', 'AOPM', '员工管理', '../aopm/aopm101', '', '员工管理'),
 ('AOPM2', 'AOPM', '模块管理', '../aopm/aopm201', '', '模块管理'),
 ('AOPM3', 'AOPM', '功能管理', '../aopm/aopm301', '', '功能管理'),
 ('AOPM4', 'AOPM', '权限管理', '../aopm/aopm401', '', '权限管理'),
 ('AOPM5', 'AOPM', '角色管理', '../aopm/aopm501', '', '角色管理'),
 ('AOPM6', 'AOPM', '操作员管理', '../aopm/aopm601', '', '操作员管理'),
 ('AOPM7', 'AOPM', '参数管理', '../aopm/aopm701', '', '参数管理'),
 ('AOPM8', 'AOPM', '操作员日志', '../aopm/aopm801', '', '操作员日志'),
 ('ARUS0', 'ARUS', '注册用户', '../arus/arus001', '', '注册用户'),
 ('ARUS1', 'ARUS', '用户标志', '../arus/arus101', '', '用户标志'),
 ('ARUS2', 'ARUS', '用户等级', '../arus/arus201', '', '用户等级'),
 ('ARUS3', 'ARUS', '用户模块', '../arus/arus301', '', '用户模块'),
 ('ARUS4', 'ARUS', '用户功能', '../arus/arus401', '', '用户功能'),
 ('ARUS5', 'ARUS', '用户角色', '../arus/arus501', '', '用户角色'),
 ('ARUS6', 'ARUS', '用户参数', '../arus/arus601', '', '用户参数'),
 ('ARUS7', 'ARUS', '用户日志', '../arus/arus701', '', '用户日志'),
 ('ARUSN', 'ARUS', '用户扩展字段', '../arus/arusn01', '', '用户扩展字段');
INSERT IGNORE INTO topmrolefunction (roleid, functionid, powerid)
 SELECT 1, functionid, 15 FROM topmfunction WHERE functionid IN
 ('AADM0','AOPM0','AOPM1','AOPM2','AOPM3','AOPM4','AOPM5','AOPM6','AOPM7','AOPM8',
  'ARUS0','ARUS1','ARUS2','ARUS3','ARUS4','ARUS5','ARUS6','ARUS7','ARUSN');

-- parameters the admin servlets read; the upload folders lie inside the web app (paths relative
-- to the project folder, where mvn jetty:run runs), so that showpath serves what is uploaded
INSERT IGNORE INTO topmparameter (parameterid, moduleid, parametername, importanceflag, description) VALUES
 ('systemname', 'AADM', '管理系统', 1, '系统名称'),
 ('pageSize', 'AOPM', '10', 1, '每页记录数'),
 ('path', 'AOPM', 'src/main/webapp/upload/image/', 1, '图片上传目录'),
 ('path2', 'AOPM', 'src/main/webapp/upload/file/', 1, '文件上传目录'),
 ('showpath', 'AOPM', '../upload/image/', 1, '图片显示路径'),
 ('qianzhui', 'AOPM', 'sys,admin', 1, '保留的登录名前缀'),
 ('pageSize', 'ARUS', '10', 1, '每页记录数'),
 ('path', 'ARUS', 'src/main/webapp/upload/image/', 1, '图片上传目录'),
 ('path2', 'ARUS', 'src/main/webapp/upload/file/', 1, '文件上传目录'),
 ('showpath', 'ARUS', '../upload/image/', 1, '图片显示路径');
