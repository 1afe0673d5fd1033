#!/usr/bin/env python3
"""Prints how many of the first commit's .java files the pom keeps out of the build."""
import glob, os, re, subprocess

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()
pom = open("pom.xml", encoding="utf-8").read()
listed = set(re.findall(r"<exclude>([^*<]+\.java)</exclude>", pom))
java = [p for p in subprocess.run(["git", "ls-tree", "-r", "--name-only", first[-1]], capture_output=True,
        text=True).stdout.split("\n") if p.endswith(".java")] if first else []
pieces = [p for p in java if re.search(r"\.\d+\.java$", p) and os.path.exists(p)]
excluded = [p for p in java if "/src/main/java/" in p and p.split("/src/main/java/", 1)[1] in listed]
print(f"first commit: {len(java)} .java files; kept out of the build: {len(excluded)} by the exclude list, "
      f"{len(pieces)} A.N.java pieces not yet merged ({len(excluded) + len(pieces)} in all)")
