#!/usr/bin/env python3
"""Compute a Gradle-like (highest version wins) transitive closure of Android
Maven coordinates and print a flat <dependency> list with the right <type>
(aar or jar), for pasting into pom.xml.

Why: androidx/material POMs (published by Gradle) often omit <type>aar</type>
and use strict ranges like [1.7.0]; plain Maven then fails with 404 on .jar
or "Could not resolve version conflict". The flat list (each entry with an
<exclusions>*</exclusions>) sidesteps both.

usage: flatten_deps.py group:artifact:version [...]  > deps.xml
"""
import re, sys, os, subprocess, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
_cache = {}

def path(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def get(g, a, v, ext):
    """Has mvn fetch g:a:v of type ext into ~/.m2 (no transitives); True if it is there."""
    local = os.path.join(M2, path(g, a, v, ext))
    for _ in range(3):
        if os.path.exists(local):
            break
        subprocess.run(["mvn", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}", "-Dtransitive=false"],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return os.path.exists(local)

def fetch(g, a, v, ext):
    return open(os.path.join(M2, path(g, a, v, ext)), "rb").read() if get(g, a, v, ext) else None

def exists(g, a, v, ext):
    return get(g, a, v, ext)

def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            q = (m.group(1).lower() if m else p)
            rank = {"alpha": -3, "beta": -2, "rc": -1}.get(q, 0)
            key.append((rank, int(m.group(2)) if m and m.group(2) else 0, q))
    key.append((1, 0, ""))  # "1.0" > "1.0-rc01"
    return key

def pom(g, a, v):
    k = (g, a, v)
    if k not in _cache:
        data = fetch(g, a, v, "pom")
        if data is None:
            raise SystemExit(f"no pom for {g}:{a}:{v}")
        root = ET.fromstring(data)
        pk = root.find(f"{NS}packaging")
        deps = []
        ds = root.find(f"{NS}dependencies")
        for d in (ds if ds is not None else []):
            get = lambda t: (d.find(f"{NS}{t}").text.strip() if d.find(f"{NS}{t}") is not None else None)
            scope = get("scope") or "compile"
            if scope in ("test", "provided", "system", "import") or get("optional") == "true":
                continue
            dv = get("version")
            if dv is None or "${" in dv:
                continue
            dv = dv.strip("[]").split(",")[0]
            deps.append((get("groupId"), get("artifactId"), dv))
        _cache[k] = (pk.text if pk is not None else "jar", deps)
    return _cache[k]

def closure(roots):
    sel = {}
    for g, a, v in roots:
        sel[(g, a)] = v
    while True:
        seen, todo, changed = set(), [(g, a) for g, a, _ in roots], False
        while todo:
            ga = todo.pop()
            if ga in seen:
                continue
            seen.add(ga)
            for dg, da, dv in pom(ga[0], ga[1], sel[ga])[1]:
                cur = sel.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur):
                    sel[(dg, da)] = dv
                    changed = True
                todo.append((dg, da))
        if not changed:
            return {ga: sel[ga] for ga in seen}

def main():
    roots = [tuple(s.split(":")) for s in sys.argv[1:]]
    res = closure(roots)
    for (g, a), v in sorted(res.items()):
        packaging = pom(g, a, v)[0]
        t = "aar" if packaging == "aar" and exists(g, a, v, "aar") else "jar"
        if t == "jar" and not exists(g, a, v, "jar"):
            t = "aar" if exists(g, a, v, "aar") else "pom"
        if t == "pom":
            print(f"    <!-- {g}:{a}:{v} has no jar/aar (pom only) -->")
            continue
        ttag = f"<type>{t}</type>" if t != "jar" else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ttag}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")

if __name__ == "__main__":
    main()
